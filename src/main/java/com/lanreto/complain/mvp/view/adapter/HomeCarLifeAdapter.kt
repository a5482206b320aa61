/*
 * Binds home car-life posts to the shared card layout and opens their detail on a tap. The class
 * is open so that CarLifeListAdapter can show favourite posts with the same binding. That subclass
 * hands its list and activity in through the constructor, and the private fields here hold them.
 */
package com.lanreto.complain.mvp.view.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo
import com.lanreto.complain.mvp.view.activity.ComplainDetailActivity
import com.lanreto.complain.util.ImageLoader

/**
 * Car-life posts on the home page as cards in a two-column grid: picture,
 * title, author, and a play mark when the post has a video. A tap opens the car-life detail.
 */
open class HomeCarLifeAdapter(private var mutableList: MutableList<HomeIndexInfo.CarLifesBean>, private var activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(activity.layoutInflater.inflate(R.layout.item_home_complain, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val carLifesBean = mutableList[position]
        // The post picture loads with no fallback drawable, while the avatar below gets
        // default_user_image.
        ImageLoader.loadUrl(activity, holder.itemView.findViewById<ImageView>(R.id.ivComplainImage), carLifesBean.imageUrl)
        holder.itemView.findViewById<TextView>(R.id.tvComplainText).text = carLifesBean.title
        ImageLoader.loadUrlWithPlaceholder(activity, holder.itemView.findViewById<ImageView>(R.id.ivUserImage), carLifesBean.headpic, R.drawable.default_user_image)
        // The user row stays visible here; CareListAdapter hides it in the same layout.
        holder.itemView.findViewById<TextView>(R.id.tvUserName).text = carLifesBean.nickname
        // Set in both branches, because a recycled holder keeps the previous row's visibility.
        holder.itemView.findViewById<ImageView>(R.id.ivPlay).visibility =
            if (TextUtils.isEmpty(carLifesBean.videoUrl)) View.GONE else View.VISIBLE
        // Any type other than 4 makes the detail screen load a car-life post; 0 is the car-life
        // type used by the favourite lists.
        holder.itemView.setOnClickListener {
            // id is already text and is passed as it is.
            ComplainDetailActivity.startComplainDetailActivity(activity, carLifesBean.id, 0)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
