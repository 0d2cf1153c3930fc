package com.torravik.block;

import com.torravik.Gabarits;
import com.torravik.Mobilier;
import com.torravik.client.EffetsStudio;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.JukeboxSongPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** L'état de chaque pièce qui bouge ; lu par le rendu. */
public class MeubleBlockEntity extends BlockEntity {

    /** L'élan monte et descend sur une seconde : l'arrêt ralentit au lieu
        de couper. */
    private static final float RAMPE = 0.05F;

    /** L'aquarium contient au plus ce nombre de poissons. */
    public static final int POISSONS_MAX = 8;

    /**
     * elan runs from 0 to 1. The *Avant copies hold the previous tick's values so the renderer can
     * interpolate between ticks.
     */
    private float elan, elanAvant;
    private float[] angles = new float[0];
    private float[] anglesAvant = new float[0];
    /**
     * Advances by elan each tick, so swinging parts slow down along with the machine instead of
     * jumping to a new position.
     */
    private float phase;
    /** L'aquarium ; chaque entrée est un poisson attrapé au seau (son type et
        ses données). Gardé et sauvegardé ici, rendu par le client. */
    private final List<CompoundTag> poissons = new ArrayList<>();
    /** La boucle sonore en cours, posée par les effets du studio côté client. */
    public Object boucle;
    /** Les créatures que le rendu fait nager, une par poisson ; null tant
        qu'elles ne sont pas (re)construites. */
    @Nullable
    public List<Entity> corps;
    /** Le disque posé dans la platine (ou vide). */
    private ItemStack disque = ItemStack.EMPTY;
    /** Le lecteur de morceaux du jeu, comme celui du jukebox. */
    private final JukeboxSongPlayer lecteur;

    public MeubleBlockEntity(BlockPos pos, BlockState etat) {
        super(Mobilier.MEUBLE_BE.get(), pos, etat);
        // The player gets setChanged as its callback, so a change of song marks the block to be
        // saved.
        this.lecteur = new JukeboxSongPlayer(this::setChanged, pos);
    }

    /** Le gabarit de ce type, lu dans le bloc. */
    public Gabarits.Gabarit gabarit() {
        // The cast holds only while this entity sits on a MeubleBlock.
        return ((MeubleBlock) getBlockState().getBlock()).gabarit();
    }

    public void tickClient() {
        Gabarits.Partie[] parties = gabarit().parties();
        // The arrays start empty. They are reallocated on the first tick, or when the part count
        // changes, and the angles restart at zero then.
        if (angles.length != parties.length) {
            angles = new float[parties.length];
            anglesAvant = new float[parties.length];
        }
        // L'inertie : l'élan suit l'interrupteur, lentement (la machine met
        // environ une seconde à s'arrêter), puis les angles suivent l'élan.
        elanAvant = elan;
        boolean allume = getBlockState().getValue(MeubleBlock.ALLUME);
        // At 0.05 per tick, elan goes from 0 to 1 in 20 ticks.
        elan = allume ? Math.min(1F, elan + RAMPE) : Math.max(0F, elan - RAMPE);
        phase += elan;

        for (int i = 0; i < parties.length; i++) {
            Gabarits.Partie p = parties[i];
            anglesAvant[i] = angles[i];
            if (p.balance()) {
                // Math.max(1, periode) prevents a division by zero. At full elan a part swings
                // once every periode ticks; with periode 40 that is every two seconds.
                angles[i] = p.amplitude() * elan
                        * (float) Math.sin(phase * 2 * Math.PI / Math.max(1, p.periode()));
            } else if (p.mode().equals("tour")) {
                angles[i] = angles[i] + p.vitesse() * elan;
                // On borne l'angle pour qu'il ne grandisse pas sans fin.
                if (Math.abs(angles[i]) > 3600) {
                    // For example, 3605 becomes 5. anglesAvant is rebuilt one step behind;
                    // otherwise the next frame would interpolate back through ten turns.
                    angles[i] %= 360;
                    anglesAvant[i] = angles[i] - p.vitesse() * elan; // on garde l'interpolation saine
                }
            }
        }
        // Les flammes : seulement quand le meuble est allumé. Le gabarit dit
        // où elles se trouvent.
        if (allume && level != null) {
            // level is non-null here, and flammes uses it directly.
            flammes(level.random);
        }
        if (gabarit().onglet().equals("studio")) {
            EffetsStudio.tick(this, elan);
        }
        // Les poissons de la caisse nagent : on laisse tourner le compteur qui
        // dirige leur mouvement.
        if (corps != null) {
            for (Entity e : corps) {
                // These creatures get no level ticks. Their tickCount, which the swimming
                // animation reads, is advanced here by hand.
                e.tickCount++;
            }
        }
    }

    /** Les flammes qui crépitent sur les foyers. Quelques particules par tick, pas
        plus : ça se voit sans transformer le feu en brouillard. */
    private void flammes(RandomSource hasard) {
        Direction face = getBlockState().getValue(MeubleBlock.FACE);
        for (float[] f : gabarit().flammes()) {
            Vec3 p = Vec3.atLowerCornerOf(worldPosition)
                    .add(MeubleBlock.point(f[0], f[1], f[2], face));
            // Rolled per flame point each tick: about 1.6 small flames and 0.4 smoke puffs per
            // second per point.
            if (hasard.nextFloat() < 0.08F) {
                level.addParticle(ParticleTypes.SMALL_FLAME,
                        p.x, p.y, p.z, 0, 0.004, 0);
            }
            if (hasard.nextFloat() < 0.02F) {
                level.addParticle(ParticleTypes.SMOKE,
                        p.x, p.y + 0.06, p.z, 0, 0.01, 0);
            }
        }
    }

    public float angle(int i, float partiel) {
        Gabarits.Partie[] parties = gabarit().parties();
        // "tour" et "balance" sont portées par les ticks ; les autres modes
        // suivent l'heure du monde.
        if (i >= parties.length || level == null
                || parties[i].mode().equals("tour") || parties[i].balance()) {
            // Before the first client tick the arrays are empty, so every part reads 0.
            if (i >= angles.length) {
                return 0;
            }
            // On interpole entre le tick précédent et celui-ci : le mouvement
            // reste fluide à chaque image au lieu de sauter 20 fois par
            // seconde.
            return anglesAvant[i] + (angles[i] - anglesAvant[i]) * partiel;
        }

        double t = level.getDayTime() + partiel;
        return switch (parties[i].mode()) {
            // Les heures font deux tours par jour, les minutes un tour par
            // heure du jeu (1000 ticks), les secondes soixante par tour des minutes.
            case "heure" -> (float) ((t / 1000.0 + 6) % 12 * 30);
            case "minute" -> (float) (t % 1000.0 / 1000.0 * 360);
            // One full turn every 1000/60 ≈ 16.7 ticks.
            default -> (float) (t % (1000.0 / 60) / (1000.0 / 60) * 360);
        };
    }

    public float elan(float partiel) {
        // Same interpolation as angle, used by the sound and smoke that follow elan.
        return elanAvant + (elan - elanAvant) * partiel;
    }

    /* --------- Le contenu de l'aquarium --------- */

    public List<CompoundTag> poissons() {
        return poissons;
    }

    /** Un poisson attrapé au seau entre ; refusé si l'aquarium est plein.
        {@code donnees} sont les données de seau de la créature : on les garde
        telles quelles pour pouvoir la relâcher identique. */
    public boolean ajouterPoisson(String type, CompoundTag donnees) {
        // Once POISSONS_MAX fish are in, nothing is stored.
        if (poissons.size() >= POISSONS_MAX) {
            return false;
        }
        CompoundTag t = new CompoundTag();
        t.putString("type", type);
        // Copied so later edits to the bucket's tag don't reach the stored fish.
        t.put("donnees", donnees.copy());
        poissons.add(t);
        changer();
        return true;
    }

    /** On retire le dernier poisson pour le relâcher ; null si l'aquarium est
        vide. */
    public @Nullable CompoundTag retirerPoisson() {
        if (poissons.isEmpty()) {
            return null;
        }
        // Last in, first out: the most recently added fish comes back first.
        CompoundTag t = poissons.remove(poissons.size() - 1);
        changer();
        return t;
    }

    /* --------- Le disque de la platine --------- */

    public ItemStack disque() {
        return disque;
    }

    /** On pose une copie du disque dans la platine : le morceau se lance via
        le lecteur du jeu et la platine s'allume s'il y a un morceau. */
    public void poserDisque(ItemStack objet) {
        // Only one item is kept, whatever the stack size. level must be set, as it is on a placed
        // block.
        disque = objet.copyWithCount(1);
        Optional<Holder<JukeboxSong>> morceau =
                JukeboxSong.fromStack(level.registryAccess(), disque);
        morceau.ifPresent(m -> lecteur.play(level, m));
        // UPDATE_ALL notifies neighbours and clients. The turntable lights only when the disc
        // maps to a song; a disc without one stays in but dark.
        level.setBlock(worldPosition, getBlockState().setValue(MeubleBlock.ALLUME, morceau.isPresent()), Block.UPDATE_ALL);
        changer();
    }

    /** On retire le disque : le morceau s'arrête, la platine s'éteint, et le
        disque est rendu. */
    public ItemStack retirerDisque() {
        ItemStack rendu = disque;
        disque = ItemStack.EMPTY;
        // Runs even with no disc in, in which case the returned stack is EMPTY.
        lecteur.stop(level, getBlockState());
        // On n'éteint que la platine encore en place : une fois cassée, son bloc est déjà parti,
        // et l'éteindre le reposerait.
        if (getBlockState().getValue(MeubleBlock.ALLUME)
                && level.getBlockState(worldPosition).is(getBlockState().getBlock())) {
            level.setBlock(worldPosition, getBlockState().setValue(MeubleBlock.ALLUME, false), Block.UPDATE_ALL);
        }
        changer();
        return rendu;
    }

    /** Appelé côté serveur à chaque tick : fait jouer le morceau et éteint la
        platine à la fin. */
    public void tickServeur() {
        // With no disc in, the player is not ticked.
        if (disque.isEmpty()) {
            return;
        }
        lecteur.tick(level, getBlockState());
        // The disc stays in when the song ends; only the light goes off.
        if (!lecteur.isPlaying() && getBlockState().getValue(MeubleBlock.ALLUME)) {
            level.setBlock(worldPosition, getBlockState().setValue(MeubleBlock.ALLUME, false), Block.UPDATE_ALL);
        }
    }

    private void changer() {
        setChanged();
        if (level != null && !level.isClientSide()) {
            // On réveille le suivi : le client reçoit le nouveau contenu et
            // reconstruit ses créatures.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registres) {
        super.saveAdditional(tag, registres);
        // Keys are left out when empty, and loadAdditional reads a missing key as empty.
        if (!poissons.isEmpty()) {
            ListTag liste = new ListTag();
            liste.addAll(poissons);
            tag.put("poissons", liste);
        }
        if (!disque.isEmpty()) {
            tag.put("disque", disque.save(registres));
            if (lecteur.getSong() != null) {
                // On mémorise où en est le morceau pour le reprendre au rechargement.
                tag.putLong("depuis", lecteur.getTicksSinceSongStarted());
            }
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registres) {
        super.loadAdditional(tag, registres);
        // Cleared first so that a sync tag without "poissons" empties the tank on the client.
        poissons.clear();
        for (Tag t : tag.getList("poissons", Tag.TAG_COMPOUND)) {
            poissons.add((CompoundTag) t);
        }
        // Le rendu garde ses créatures en main pour ne pas les reconstruire à
        // chaque image : on les oublie à chaque chargement, elles se repeupleront
        // toutes seules.
        corps = null;
        // Le disque : on rend au lecteur le morceau et le temps écoulé depuis
        // son début.
        disque = tag.contains("disque")
                ? ItemStack.parse(registres, tag.getCompound("disque")).orElse(ItemStack.EMPTY)
                : ItemStack.EMPTY;
        // "depuis" is written only while the player holds a song. setSongWithoutPlaying restores
        // the position without restarting playback.
        if (!disque.isEmpty() && tag.contains("depuis")) {
            JukeboxSong.fromStack(registres, disque).ifPresent(
                    m -> lecteur.setSongWithoutPlaying(m, tag.getLong("depuis")));
        }
    }

    // La synchronisation : le client reçoit tout le contenu et le lit à
    // travers loadAdditional.

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registres) {
        // A full save, fish and disc included, so the client goes through loadAdditional with the
        // whole state.
        return saveWithoutMetadata(registres);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
