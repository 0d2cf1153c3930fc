// Stand-in for the game's JukeboxSongPlayer: plays a song, counts its ticks and ends it after its length.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class JukeboxSongPlayer {
    private final Runnable onSongChanged;
    private final BlockPos pos;
    @Nullable
    private Holder<JukeboxSong> song;
    private long ticksSinceSongStarted;

    public JukeboxSongPlayer(Runnable onSongChanged, BlockPos pos) {
        this.onSongChanged = onSongChanged;
        this.pos = pos;
    }

    public boolean isPlaying() { return song != null; }
    @Nullable public JukeboxSong getSong() { return song == null ? null : song.value(); }
    public long getTicksSinceSongStarted() { return ticksSinceSongStarted; }

    public void setSongWithoutPlaying(Holder<JukeboxSong> song, long ticks) {
        this.song = song;
        ticksSinceSongStarted = ticks;
    }

    public void play(Level level, Holder<JukeboxSong> song) {
        this.song = song;
        ticksSinceSongStarted = 0;
        level.playSound(null, pos, song.value().soundEvent(), SoundSource.RECORDS, 4.0F, 1.0F);
        onSongChanged.run();
    }

    public void stop(Level level, @Nullable BlockState state) {
        if (song == null) return;
        song = null;
        ticksSinceSongStarted = 0;
        onSongChanged.run();
    }

    public void tick(Level level, @Nullable BlockState state) {
        // This stops once the count reaches the song's length, while the game's player runs 20
        // ticks longer and emits playing events and particles meanwhile.
        if (song != null && ++ticksSinceSongStarted >= song.value().lengthInTicks()) stop(level, state);
    }
}
