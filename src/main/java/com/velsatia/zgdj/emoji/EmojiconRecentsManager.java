/*
 * Keeps the most recently used icons as a process-wide list, newest first, capped at maximumSize
 * (40 unless changed), and mirrors it to SharedPreferences. The single instance is built lazily
 * with the application context and loads the saved comma-separated emoji strings. Every add or
 * remove through this class rewrites the stored string, and push moves an icon to the front.
 */
package com.velsatia.zgdj.emoji;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Manager containing last used emoji
 *
 */
@SuppressWarnings("serial")
public class EmojiconRecentsManager extends ArrayList<EMoJiIcon> {

	private static final String PREFERENCE_NAME = "emojicon";
	private static final String PREF_RECENTS = "recent_emojis";
	private static final String PREF_PAGE = "recent_page";
	private static final Object LOCK = new Object();
	private static final String DELIMITER = ",";
	private static EmojiconRecentsManager sInstance;
	private static int maximumSize = 40;

	private Context mContext;

	private EmojiconRecentsManager(Context context) {
		mContext = context.getApplicationContext();

		loadRecents();
	}

	/**
	 * Double-checked locking: the Context is used only on the first call, and later calls return
	 * the same instance whatever context they pass.
	 */
	public static EmojiconRecentsManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (LOCK) {
				if (sInstance == null) {
					sInstance = new EmojiconRecentsManager(context);
				}
			}
		}

		return sInstance;
	}

	public int getRecentPage() {
		return getPreferences().getInt(PREF_PAGE, 0);
	}

	public void setRecentPage(int currentPage) {
		getPreferences().edit().putInt(PREF_PAGE, currentPage).commit();
	}
	
	/**
	 * Moves the provided emoji to the first position or puts it there.
	 */
	public void push(EMoJiIcon emojicon) {
		// super.remove skips the save done by this class's remove, so the list is written only
		// once, by the add that follows.
		if (contains(emojicon)) {
			super.remove(emojicon);
		}
		add(0, emojicon);
	}

	@Override
	public boolean add(EMoJiIcon object) {
		boolean result = super.add(object);
		// correct size if to big
		while (size() > maximumSize) {
			super.remove(0);
		}
		saveRecents();
		return result;
	}

	@Override
	public void add(int index, EMoJiIcon object) {
		super.add(index, object);
		// At index 0 the overflow is cut from the tail, so the oldest entries are dropped. For
		// example, with 40 items, pushing a 41st removes the item now at index 40.
		if (index == 0) {
			// In this case we added to the first index
			// we only need to resize if we are to big
			while (size() > maximumSize) {
				super.remove(maximumSize);
			}
		} else {
			while (size() > maximumSize) {
				super.remove(0);
			}
		}
		saveRecents();
	}

	@Override
	public boolean remove(Object object) {
		boolean result = super.remove(object);
		saveRecents();
		return result;
	}

	private SharedPreferences getPreferences() {
		return mContext.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	private void loadRecents() {
		String string = getPreferences().getString(PREF_RECENTS, "");
		StringTokenizer stringTokenizer = new StringTokenizer(string, DELIMITER);
		while (stringTokenizer.hasMoreTokens()) {
			String emojiString = stringTokenizer.nextToken();
			// Each add saves again and, if more tokens are stored than maximumSize, drops entries
			// from the front.
			add(EMoJiIcon.fromString(emojiString));
		}
	}

	private void saveRecents() {
		StringBuilder stringBuilder = new StringBuilder();
		int size = size();
		for (int i = 0; i < size; i++) {
			stringBuilder.append((get(i)).getEMoJiString());
			if (i < size - 1) {
				stringBuilder.append(DELIMITER);
			}
		}
		String string = stringBuilder.toString();
		getPreferences().edit().putString(PREF_RECENTS, string).commit();
	}

	public static void setMaximumSize(int maximumSize) {
		EmojiconRecentsManager.maximumSize = maximumSize;
	}
}
