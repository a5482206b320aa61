/*
 * Shows the image URLs passed in through the intent as a full-screen, swipeable, zoomable gallery.
 * The companion starter stores the array under PHOTO_ARRAY, and onCreate reads it back into photos
 * before anything else runs. ImagePagerAdapter then builds one PhotoView per page and loads its
 * URL through ImageLoader. The page listener rewrites the top bar title with the current position.
 * The adapter and the listener both read photos with !!, which holds only because onCreate
 * finishes early when the array is null or empty.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanreto.complain.R
import com.lanreto.complain.mvp.presenter.EmptyPresenter
import com.lanreto.complain.mvp.view.iview.IBaseView
import com.lanreto.complain.util.ImageLoader
import com.github.chrisbanes.photoview.PhotoView
import kotlinx.android.synthetic.main.activity_photo_view.*
import java.lang.ref.WeakReference

class PhotoViewActivity : BaseActivity<EmptyPresenter>(), IBaseView {
    companion object {
        @JvmStatic
        fun startPhotoViewActivity(activity: Activity, photoArray: Array<String>) {
            // The array travels as a String array extra, so onCreate must read it back with
            // getStringArrayExtra under the same PHOTO_ARRAY key.
            val intent = Intent(activity, PhotoViewActivity::class.java)
            intent.putExtra(PHOTO_ARRAY, photoArray)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_photo_view

    override fun initPresenter() {
        mPresenter = EmptyPresenter(WeakReference(this))
    }

    /**
     * Null until onCreate runs, and shared by the activity, the adapter and the page listener.
     */
    private var photos: Array<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photos = intent.getStringArrayExtra(PHOTO_ARRAY)
        // Finishing before the adapter is attached keeps getCount and the !! dereferences from
        // ever running on a null array, and return skips the rest of setup.
        if (photos == null || photos!!.isEmpty()) {
            finish()
            return
        }
        mQMUITopBar.setTitle("图片查看")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        mMultiTouchViewPager.adapter = ImagePagerAdapter()
        mMultiTouchViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The count is one-based: selecting position 0 of 3 photos shows 1/3. Until the
                // first page change, the fixed title set above stays.
                mQMUITopBar.setTitle("${position + 1}/${photos!!.size}")
            }
        })
    }

    inner class ImagePagerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the PhotoView itself as the page key, so comparing the view
            // with the key is enough.
            return view == `object`
        }

        override fun getCount(): Int {
            return photos!!.size
        }

        override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
            val photoView = PhotoView(viewGroup.context)
            // Position always stays below getCount, which is photos.size, so this index is in
            // range.
            ImageLoader.loadUrl(viewGroup.context, photoView, photos!![position])
            viewGroup.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return photoView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Undoes the addView in instantiateItem, so pages the pager discards do not pile up in
            // the container.
            container.removeView(`object` as View)
        }
    }
}
