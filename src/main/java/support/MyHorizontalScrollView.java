/*
 * Turns a horizontal scroll view into a slide-out side menu. Its single child layout holds a menu
 * panel and a content panel side by side. onMeasure sizes both panels and sets the static
 * menuWidth. onLayout scrolls past the menu unless onMenu is set. Releasing a drag snaps the view
 * open or closed, and onScrollChanged scales the panels as the offset changes.
 */
package support;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.ElneRel.Activity.SearchActivity;

public class MyHorizontalScrollView extends HorizontalScrollView
{

	private ViewGroup mMenu;
	private ViewGroup mContent;
	public static int menuWidth;
	private int menuHeigth;
	private int screenWidth;
	private int screenHeight;
	private ViewGroup linearLayout;

	public MyHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		//获取屏幕宽高
		final WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
	}

	boolean flag = false;

	/**
	 * 触摸事件处理并改变主页面、菜单页面位置
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// While SearchActivity.search_activity_onstop is true, snapping is skipped and the default
		// scrolling handles the gesture.
		if (SearchActivity.search_activity_onstop)
		{
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction())
		{
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			int scrollX = getScrollX();

			float rawX = ev.getRawX();
			// Example: with menuWidth 540, a release at scrollX above 180 snaps to the content,
			// and any other non-zero offset snaps the menu open.
			if (scrollX > menuWidth / 3)
			{
				smoothScrollTo(menuWidth, 0);
				System.out.println("+++++进入主页面+++++");
				onMenu = false;
				return true;
			} else if (scrollX != 0)
			{
				smoothScrollTo(0, 0);
				System.out.println("-----进入侧边栏进入侧边栏-----");
				onMenu = true;
				return true;
			} else if (scrollX == 0 && rawX > menuWidth)
			{
				if(onMenu){
					smoothScrollTo(menuWidth, 0);
					System.out.println("+++++进入主页面+++++");
					onMenu = false;
				}
			}
		
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 设置menu宽度，高度和mContent宽度
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		linearLayout = (ViewGroup) getChildAt(0);
		mMenu = (ViewGroup) linearLayout.getChildAt(0);
		mContent = (ViewGroup) linearLayout.getChildAt(1);
		// The menu gets half the screen width and the content the full width, and the touch
		// threshold and scale math depend on this.
		mMenu.getLayoutParams().width = screenWidth / 2;
		mContent.getLayoutParams().width = screenWidth;
		menuWidth = mMenu.getLayoutParams().width;
		menuHeigth = mMenu.getLayoutParams().height;
	}

	/**
	 * 是否停留在菜单页面
	 */
	public static boolean onMenu;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		if(!onMenu){
			// Posting the scroll delays it until layout has finished.
			this.post(new Runnable()
			{
				@Override
				public void run()
				{
					scrollTo(mContent.getLayoutParams().width, 0);
					onMenu = false;
				}
			});
		}
		
	}

	/**
	 * 实时滚动效果(是联动效果)
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		// Shifting the menu by l keeps it at the visible left edge while the content slides.
		mMenu.setTranslationX(l);
		// Example: at l = 0 the content scales to 0.8 and the menu to 1.0, and at l = menuWidth
		// the content scales to 1.0 and the menu to 0.8.
		mContent.setScaleX((float) l / menuWidth * 0.2f + 0.8f);
		mContent.setScaleY((float) l / menuWidth * 0.2f + 0.8f);
		mMenu.setScaleX((float) (menuWidth - l) / menuWidth * 0.2f + 0.8f);
		mMenu.setScaleY((float) (menuWidth - l) / menuWidth * 0.2f + 0.8f);
	}

}
