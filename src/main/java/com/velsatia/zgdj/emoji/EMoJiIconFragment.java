/*
 * Builds a paged emoji keyboard. onCreate reads the useSystemDefault flag from the arguments.
 * onAttach finds the backspace and emoji-click listeners on the host activity or the parent
 * fragment, and throws if neither implements them. onCreateView then splits CustomEMoJi.DATA with
 * getListToArray into 18-slot pages and hands them to a non-looping ConvenientBanner, whose
 * holders receive those listeners. The static helpers input and backspace apply a chosen emoji or
 * a delete to an EditText. RepeatListener supplies press-and-hold repetition for the delete key.
 */
package com.velsatia.zgdj.emoji;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velsatia.zgdj.utils.widget.convenientbanner.ConvenientBanner;
import com.velsatia.zgdj.utils.widget.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class EMoJiIconFragment extends android.support.v4.app.Fragment implements EMoJiIconRecent {

	private PagerAdapter mEmojisAdapter;

	private boolean mUseSystemDefault = false;
	private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";

	private OnEMoJiIconBackspaceClickedListener mBackspaceClickedListener;
	private EMoJiViewHolder.OnEMoJiIconClickedListener mClickedListener;

	private int mEmojiTabLastSelectedIndex = -1;
	private EmojiconRecentsManager mRecentsManager;

	public static EMoJiIconFragment newInstance(boolean useSystemDefault) {
		EMoJiIconFragment fragment = new EMoJiIconFragment();
		Bundle args = new Bundle();
		args.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.key_board_ll, container, false);

		ConvenientBanner convenientBanner = (ConvenientBanner) rootView.findViewById(R.id.emoji_pager);

		// Split the emoji set into pages of 17 icons plus a delete key
		List<EMoJiIcon[]> data = getListToArray(CustomEMoJi.DATA,17);

		List<EMoJiIconGridFragment> pages = new ArrayList<>();

		for(EMoJiIcon[] emojIcons : data){
			EMoJiIconGridFragment fragment = EMoJiIconGridFragment.newInstance(emojIcons, EMoJiIconFragment.this, mUseSystemDefault);
			pages.add(fragment);
		}

		// Each holder gets the listener values current when createHolder runs. Those values were
		// resolved in onAttach, which runs before onCreateView.
		convenientBanner.setPages(
				new CBViewHolderCreator() {
					@Override
					public Object createHolder() {
						return new EMoJiViewHolder()
								.setBackspaceClickedListener(mBackspaceClickedListener)
								.setOnEmojiconClickedListener(mClickedListener);
					}
				}, data)
				.setPageIndicator(new int[]{R.drawable.emoji_indicator_default, R.drawable.emoji_indicator_press},
						getResources().getDimensionPixelSize(R.dimen.common_measure_12dpx),
						getResources().getDimensionPixelSize(R.dimen.common_measure_12dpx))
				.setCanLoop(false);
		convenientBanner.setcurrentitem(0);

		return rootView;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// hook up to Fragment's containing Activity, or its Fragment parent
		// to receive input events
		if (getActivity() instanceof OnEMoJiIconBackspaceClickedListener) {
			mBackspaceClickedListener = (OnEMoJiIconBackspaceClickedListener) getActivity();
		} else if (getParentFragment() instanceof OnEMoJiIconBackspaceClickedListener) {
			mBackspaceClickedListener = (OnEMoJiIconBackspaceClickedListener) getParentFragment();
		} else {
			throw new IllegalArgumentException(activity + " must implement interface " + OnEMoJiIconBackspaceClickedListener.class.getSimpleName());
		}

		if (getActivity() instanceof EMoJiViewHolder.OnEMoJiIconClickedListener) {
			mClickedListener = (EMoJiViewHolder.OnEMoJiIconClickedListener) getActivity();
		} else if (getParentFragment() instanceof EMoJiViewHolder.OnEMoJiIconClickedListener) {
			mClickedListener = (EMoJiViewHolder.OnEMoJiIconClickedListener) getParentFragment();
		} else {
			throw new IllegalArgumentException(activity + " must implement interface " + EMoJiViewHolder.OnEMoJiIconClickedListener.class.getSimpleName());
		}

	}

	@Override
	public void onDetach() {
		// Only the backspace listener is cleared here. Holders already created keep the references
		// they were given.
		mBackspaceClickedListener = null;
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the fragment was constructed directly rather than through newInstance, there are no
		// arguments, and the flag falls back to false.
		if (getArguments() != null) {
			mUseSystemDefault = getArguments().getBoolean(USE_SYSTEM_DEFAULT_KEY);
		} else {
			mUseSystemDefault = false;
		}
	}

	/**
	 * Returns ceil(length / column) pages, each column + 1 long. Slots past the end of the input
	 * hold fromString("") blanks, and the last slot always holds a "delete" entry. For example, 60
	 * entries and 17 columns give 60 % 17 = 9, so 3 + 1 = 4 pages. Page 4 covers indices 51 to 67,
	 * where 51 to 59 are real and 60 to 67 are blanks. A null or empty array gives an empty list.
	 * A column of 0 throws ArithmeticException from the modulo.
	 */
	public static List<EMoJiIcon[]> getListToArray(EMoJiIcon[] emojis, int column) {
		List<EMoJiIcon[]> result = new ArrayList<>();
		if (emojis != null && emojis.length > 0){
			int size = (emojis.length%column==0)? emojis.length/column : emojis.length/column+1;
			for (int position = 0 ;position < size;position++){
				EMoJiIcon[] array = new EMoJiIcon[column+1];
				for (int index = 0; index < column; index++ ) {
					int i = position*column+index;
					if(i < emojis.length){
						array[index] = emojis[i];
					}else {
						array[index] = EMoJiIcon.fromString("");
					}
				}
				array[array.length-1] = EMoJiIcon.fromString("delete");
				result.add(array);
			}
		}
		return result;
	}

	/**
	 * A null EditText or null entry is ignored.
	 */
	public static void input(EditText editText, EMoJiIcon emojicon) {
		if (editText == null || emojicon == null) {
			return;
		}

		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
        String eMoJiStr = emojicon.getEMoJiString();
		// A negative selection start means there is no cursor, so the text is appended. Otherwise
		// the selection is replaced, and min/max handle a selection dragged backwards. With no
		// selection, start equals end, which simply inserts at the cursor.
		if (start < 0) {
			editText.append(emojicon.getEMoJiString());
		} else {
			editText.getText().replace(Math.min(start, end), Math.max(start, end), eMoJiStr, 0, eMoJiStr.length());
		}
	}

	public static void backspace(EditText editText) {
		// Only a key-down for KEYCODE_DEL is dispatched, with action 0, no key-up, and
		// soft-keyboard flags. This makes the EditText delete as if the soft keyboard's delete key
		// had been pressed.
		KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
		editText.dispatchKeyEvent(event);
	}

	@Override
	public void addRecentEMoJi(Context context, EMoJiIcon emoji) {
	}

	public interface OnEMoJiIconBackspaceClickedListener {
		void onEMoJiBackspaceClicked(View v);
	}

	private static class EmojisPagerAdapter extends FragmentStatePagerAdapter {

		private List<Fragment> fragments;

		public EmojisPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(final int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	/**
	 * Fires clickListener once on touch down. While the press lasts it fires again after
	 * initialInterval and then every normalInterval. Scheduled callbacks carry the pressed view as
	 * their token, so they can be cancelled as a group on release.
	 */
	public static class RepeatListener implements View.OnTouchListener {
		private final int normalInterval;
		/**
		 * The Handler is created without a Looper argument, so it binds to the looper of the
		 * thread that constructs the listener.
		 */
		private Handler handler = new Handler();

		private int initialInterval;
		private final View.OnClickListener clickListener;
		private View downView;

		private Runnable handlerRunnable = new Runnable() {
			@Override
			public void run() {
				// A run that arrives after release finds downView cleared and stops without
				// rescheduling.
				if(downView == null){
					return;
				}
				// Pending runs for this view are cancelled before the next one is posted, so at
				// most one repeat is queued at a time.
				handler.removeCallbacksAndMessages(downView);
				handler.postAtTime(this, downView, SystemClock.uptimeMillis()+ normalInterval);
				clickListener.onClick(downView);
			}
		};

		/**
		 * @param initialInterval The interval after first click event
		 * @param normalInterval The interval after second and subsequent click
		 *       events
		 * @param clickListener The OnClickListener, that will be called
		 *       periodically
		 */
		public RepeatListener(int initialInterval, int normalInterval,
							  View.OnClickListener clickListener) {
			if (clickListener == null)
				throw new IllegalArgumentException("null runnable");
			if (initialInterval < 0 || normalInterval < 0)
				throw new IllegalArgumentException("negative interval");

			this.initialInterval = initialInterval;
			this.normalInterval = normalInterval;
			this.clickListener = clickListener;
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downView = view;
					// Any run left from an earlier press is cancelled before the new press is
					// scheduled.
					handler.removeCallbacks(handlerRunnable);
					handler.postAtTime(handlerRunnable, downView, SystemClock.uptimeMillis()+initialInterval);
					clickListener.onClick(view);
					return true;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					// If no down was seen, downView is null, and removeCallbacksAndMessages(null)
					// clears everything queued on this handler.
					handler.removeCallbacksAndMessages(downView);
					downView = null;
					return true;
			}
			// Other actions, such as ACTION_MOVE, are not consumed.
			return false;
		}
	}
}
