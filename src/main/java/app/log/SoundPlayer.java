/*
 * Singleton sound player over one SoundPool limited to two streams. Ids 1 and 2 map to bundled raw
 * sounds, played through loadAndPlay, which caches pool ids per resource. Id 3 plays a sound file
 * whose path is stored under sound_path; the file is loaded only when that path changes, and
 * SoundLoadListener records it and plays it. Id 0 and any other value play nothing.
 */
package app.log;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseArray;

import common.AppUtils;
import me.selvinix.solitude.R;

public final class SoundPlayer {
    public static SoundPlayer instance;
    public final Context context;
    public SoundPool soundPool;
    /**
     * Maps raw resource ids to pool sound ids; an entry is added only after its load completes.
     */
    public final SparseArray<Integer> loadedSounds = new SparseArray<>();
    public String lastSoundPath = "";
    /**
     * Starts at 0 and is set by SoundLoadListener once a custom sound file finishes loading.
     */
    public Integer lastSoundId = 0;

    public SoundPlayer(Context context) {
        this.context = context;
        createSoundPool();
    }

    /**
     * The context from the first call is kept for the instance's whole life, and contexts passed
     * later are ignored.
     */
    public static SoundPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer(context);
                }
            }
        }
        return instance;
    }

    public final void createSoundPool() {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .build();
    }

    public final void playSound(int soundId) {
        int resId;
        switch (soundId) {
            case 1:
                resId = R.raw.sound1;
                break;
            case 2:
                resId = R.raw.sound2;
                loadAndPlay(resId);
                return;
            case 3:
                String path = (String) AppUtils.get("", "sound_path");
                if (soundPool == null) {
                    createSoundPool();
                }
                // With an unchanged path, the id already held in lastSoundId is replayed without
                // loading again.
                if (!path.equals(lastSoundPath)) {
                    Integer id = soundPool.load(path, 1);
                    // The pool holds a single load listener, so each new registration replaces the
                    // one before it.
                    soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, path, id));
                }
                soundPool.play(lastSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                return;
            case 0:
            default:
                return;

        }
        loadAndPlay(resId);
    }

    /**
     * Plays the raw sound, loading it first if needed; a newly loaded sound is cached and
     * played again once its load completes.
     */
    public final void loadAndPlay(final int resId) {
        if (soundPool == null) {
            createSoundPool();
        }

        Integer soundId = loadedSounds.get(resId);
        if (soundId == null) {
            final Integer id = soundPool.load(context, resId, 1);
            soundId = id;

            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    loadedSounds.put(resId, id);
                    // Play the sound immediately after completion
                    SoundPlayer.this.soundPool.play(id, 1.0f, 1.0f, 1, 0, 1.0f);
                }
            });
        }
        soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }
}
