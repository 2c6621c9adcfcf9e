/*
 * Load-complete callback for a sound file loaded by path. It stores that path and sound id on the
 * SoundPlayer, so an unchanged path is not loaded again, then plays the sound at full volume with
 * no looping.
 */
package app.log;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundPlayer player;
    public final String path;
    public final Integer soundId;

    public SoundLoadListener(SoundPlayer player, String pathname, Integer soundId) {
        this.player = player;
        this.path = pathname;
        this.soundId = soundId;
    }

    @Override
    public final void onLoadComplete(SoundPool sp, int sampleId, int status) {
        player.lastSoundPath = path;
        player.lastSoundId = soundId;
        player.soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }
}
