/*
 * Keeps one static sound pool and a map from the ten char IDs below to loaded sample IDs.
 * initSounds must run before either play method, since both read the pool, map and audio manager
 * it sets. Playback volume follows the notification stream.
 */
package pb.Sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import pb.PushBlock.R;

public class SoundManager
{
	public final static char SOUND = 1;
	public final static char BLOCK_MOVE = 2;
	public final static char WALK = 3;
	public final static char LEVEL_EXIT = 4;
	public final static char KEY_GET = 5;
	public final static char DOOR_OPEN = 6;
	public final static char LIFE_LOST = 7;
	public final static char EXIT_DOOR_OPEN = 8;
	public final static char DOOR_LOCKED = 9;
	public final static char HEAD_HIT = 10;
	
	private static SoundPool mSoundPool;
	private static HashMap mSoundPoolMap;
	private static AudioManager mAudioManager;
	private static Context mContext;
    
	public static void initSounds(Context theContext)
    {
		mContext = theContext;
    	// At most four sounds play at once, on the notification stream.
    	mSoundPool = new SoundPool(4, AudioManager.STREAM_NOTIFICATION, 0);   
        mSoundPoolMap = new HashMap();
        mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        
        addSound(SOUND, R.raw.sound);
        addSound(BLOCK_MOVE, R.raw.block_move);
        addSound(WALK, R.raw.walk);
        addSound(LEVEL_EXIT, R.raw.level_exit);
        addSound(KEY_GET, R.raw.key_get);
        addSound(DOOR_OPEN, R.raw.door_open);
        addSound(LIFE_LOST, R.raw.life_lost);
        addSound(EXIT_DOOR_OPEN, R.raw.exit_door_open);
        addSound(DOOR_LOCKED, R.raw.door_locked);
        addSound(HEAD_HIT, R.raw.head_hit);
    }

    private static void addSound(int index, int SoundID)
    {
        // The int key is boxed to Integer, the same boxing the play methods use in get; the map
        // value is the sample ID that load returns.
        mSoundPoolMap.put(index, mSoundPool.load(mContext, SoundID, 1));
    }

    public static void playSound(int index)
    {
        float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        // Scales the stream level to 0..1, e.g. level 5 of max 7 gives about 0.71 on both
        // channels; a key never added returns null, and unboxing it throws.
        streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        mSoundPool.play((Integer)mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
    }
    
    public static void playLoopedSound(int index)
    {
        float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        // A loop count of -1 repeats the sample until it is stopped, where playSound passes 0 to
        // play it once.
        mSoundPool.play((Integer)mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1);
    }
}
