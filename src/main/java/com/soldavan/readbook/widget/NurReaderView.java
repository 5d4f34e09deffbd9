/*
 * Shows book text as a paged RecyclerView that snaps to one item at a time, with a title, a page
 * counter and a percentage. Nothing loads until init receives a ReaderBuilder. loadData then hands
 * the builder's data to ReaderUtils, and its result callback fills the adapter and hides the
 * progress bar. mSelectPosition is the shared current page: the scroll listener, setCurrentIndex
 * and the tap handlers all update it, and each update runs getPercent, which refreshes the label
 * and notifies up to three change listeners. Side taps turn the page, and center taps toggle the
 * optional NurController.
 */
package com.soldavan.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavan.readbook.R;
import com.soldavan.readbook.adapter.ReaderTxtAdapter;
import com.soldavan.readbook.buidler.NurReaderThemeData;
import com.soldavan.readbook.buidler.ReaderBuilder;
import com.soldavan.readbook.myInreface.OnChangeListener;
import com.soldavan.readbook.utils.OnTouchReader;
import com.soldavan.readbook.utils.ReaderUtils;
import com.soldavan.readbook.utils.ResourcesUtils;

import java.text.DecimalFormat;
import java.util.List;

public class NurReaderView extends RelativeLayout implements ReaderUtils.OnResult, OnTouchReader.RenderTouchListener {
    private static final String TAG = "NurReaderView";
    private Context mContext;
    public ViewGroup mRootView;

    private TextView mTitleView;
    private RecyclerView mRecyclerView;
    private ReaderTxtAdapter mAdapter;

    private NurReaderThemeData mTextAttribute;

    /**
     * Index of the item treated as the current page; it starts at the first item and is read back
     * through getSelectPosition.
     */
    private int mSelectPosition = 0;
    private TextView mTextItem;
    private View mProgressBar;
    /**
     * Stays true until the first result arrives, so the stack-from-end scroll to position 0
     * happens only once.
     */
    private boolean firstLoad = true;
    /**
     * Copied from the builder; when true, left and right taps swap direction and the first result
     * scrolls to position 0.
     */
    private boolean mStackFromEnd;
    private TextView mPercentTv;
    private OnChangeListener mBuilderChangeListener;
    /**
     * Listener returned by the controller's init, if a controller exists.
     */
    private OnChangeListener mPageChangeListener;
    /**
     * Set from outside through setmPageChangeListeners; all three listeners receive the same
     * position, count and percent.
     */
    private OnChangeListener mPageChangeListeners;

    private NurController mController;
    private ReaderBuilder mBuilder;
    private ReaderUtils mReaderUtils;
    /**
     * Makes scrolling settle on one item, so each item acts as a page; it is attached in loadData
     * after the layout manager is set.
     */
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();


    public NurReaderView(Context context) {
        this(context, null);
    }

    public NurReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NurReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflates into this view itself, so the findViewById calls in initView resolve against
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.nur_reader_view, this);
        initView();
    }

    private void initView() {
        setBackgroundColor(ResourcesUtils.getColor(mContext, R.color.book_bg));
        mRootView = findViewById(R.id.nur_reader_root_view);
        mRecyclerView = findViewById(R.id.nur_reader_recycler_view);
        mTitleView = findViewById(R.id.nur_reader_title_view);
        mTextItem = findViewById(R.id.nur_reader_item_text_view);
        mPercentTv = findViewById(R.id.nur_reader_percent_tv);
        mProgressBar = findViewById(R.id.nur_reader_progress_bar);
        mAdapter = new ReaderTxtAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Updates both when a scroll settles and when a drag starts, taking the first
                // visible item as the current page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    // Only a LinearLayoutManager offers findFirstVisibleItemPosition; other
                    // managers leave the position unchanged.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        mSelectPosition = manager.findFirstVisibleItemPosition();
                        getPercent();
                    }
                }
            }
        });
    }

    /**
     * Returns early with a log entry when init was given null; otherwise the progress bar stays
     * visible until the result callback hides it.
     */
    private void loadData() {
        if (mBuilder == null) {
            Log.e(TAG, "builder is null");
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mStackFromEnd = mBuilder.isStackFromEnd();
        mBuilderChangeListener = mBuilder.getChangeListener();
        mTitleView.setText(mBuilder.getTitle());
        mRecyclerView.setLayoutManager(mBuilder.getLayoutManager());
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mAdapter.setTouchListener(this);
        mReaderUtils = new ReaderUtils();
        // ReaderUtils reports the finished page list back through result on this view.
        mReaderUtils.start(mTextItem, mBuilder.getData(), this);
        mController = mBuilder.getNurController();
        if(mController != null) {
            // The controller may return its own listener, which getPercent then notifies alongside
            // the others.
            mPageChangeListener = mController.init(this, mBuilder);
        }
    }

    /**
     * Returns nothing: it recomputes the label and fires the listeners, and does nothing while the
     * adapter is empty. A stale position past the last item resets to 0.
     */
    private void getPercent() {
        int itemCount = mAdapter.getItemCount();
        if (itemCount <= 0) return;
        if (mSelectPosition > itemCount - 1) {
            mSelectPosition = 0;
        }
        int i = mSelectPosition + 1;
        // Integer percent of pages reached, counted from 1: position 4 of 12 items gives i = 5 and
        // 500 / 12 = 41, shown as "5/12   41.0%".
        int ii = i * 100 / itemCount;
        String s = String.valueOf(i) + "/" + itemCount + "   " + new DecimalFormat("0.0").format(ii) + "%";
        mPercentTv.setText(s);
        if (mBuilderChangeListener != null) {
            mBuilderChangeListener.onChange(mSelectPosition, mAdapter.getItemCount(), ii);
        }

        if (mPageChangeListener != null) {
            mPageChangeListener.onChange(mSelectPosition, mAdapter.getItemCount(), ii);
        }

        if (mPageChangeListeners != null) {
            mPageChangeListeners.onChange(mSelectPosition, mAdapter.getItemCount(), ii);
        }
    }

    public void init(ReaderBuilder mBuilder) {
        this.mBuilder = mBuilder;
        loadData();
    }

    public void setmPageChangeListeners(OnChangeListener changeListener) {
        this.mPageChangeListeners = changeListener;
    }

    /**
     * Negative positions are ignored, and positions past the end are clamped to the last item, so
     * 20 with 12 items becomes 11.
     */
    public void setCurrentIndex(int position) {
        List<String> data = mAdapter.getData();
        if(position < 0 || data == null) return;
        if(data.size() <= position) {
            position = data.size() - 1;
        }
        // Jump directly for long distances, animate for nearby pages
        if(Math.abs(mSelectPosition - position) > 3) {
            mRecyclerView.scrollToPosition(position);
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
        // Set directly rather than waiting for the scroll listener, so getPercent reports the
        // target at once.
        mSelectPosition = position;
        getPercent();
    }

    /**
     * Maps a page on a scale of allPg pages onto adapter items: allPg 200 over 50 items gives 4
     * pages per item, so curPg 30 gives 7.5, truncated to index 7.
     */
    public void setCurrentPercent(int curPg, int allPg) {
        List<String> data = mAdapter.getData();
        if(data == null) return;
        int size = data.size();
        if(size <= 0) return;
        float pg = allPg / (float) size;
        int position = (int) (curPg/pg);
        setCurrentIndex(position);
    }

    /**
     * Must follow init, since it reuses mReaderUtils and mBuilder set by loadData; a null theme is
     * stored but changes nothing.
     */
    protected void setTheme(NurReaderThemeData textAttribute) {
        this.mTextAttribute = textAttribute;
        if (textAttribute == null) return;
        float textSize = mTextAttribute.getTextSize();
        // A zero size or color keeps the text view's current value.
        if (textSize != 0) {
            mTextItem.setTextSize(textSize);
        }
        int textColor = mTextAttribute.getTextColor();
        if (textColor != 0) {
            mTextItem.setTextColor(textColor);
        }
        // Reruns with the updated text view so that result refills the adapter under the new
        // theme.
        mReaderUtils.start(mTextItem, mBuilder.getData(),this);

    }

    public int getSelectPosition(){
        return mSelectPosition;
    }

    @Override
    public void result(List<String> data) {
        if (mAdapter != null) {
            if(mProgressBar.getVisibility() != GONE)
                mProgressBar.setVisibility(GONE);
            mAdapter.setData(data, mTextAttribute);
            getPercent();
        }

        if (mRecyclerView != null && mStackFromEnd && firstLoad) {
            mRecyclerView.scrollToPosition(0);
        }
        firstLoad = false;
    }

    @Override
    public void onClickLeft(View v) {
        // While the controls are visible, a side tap only hides them instead of turning the page.
        if(mController != null && mController.isShowControl) {
            mController.showAndDismissControl();
            return;
        }
        // Direction flips with stack-from-end; setCurrentIndex ignores results below 0 and clamps
        // those past the end.
        setCurrentIndex(mStackFromEnd ? mSelectPosition + 1 : mSelectPosition - 1);
    }

    @Override
    public void onClickCenter(View v) {
        if(mController != null) {
            mController.showAndDismissControl();
        }
    }

    @Override
    public void onClickRight(View v) {
        if(mController != null && mController.isShowControl) {
            mController.showAndDismissControl();
            return;
        }
        setCurrentIndex(mStackFromEnd ? mSelectPosition - 1 : mSelectPosition + 1);
    }
}
