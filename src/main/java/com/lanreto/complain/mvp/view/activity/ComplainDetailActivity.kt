/*
 * Shows one complaint (type 4) or, for any other type, one car-life post, with a swipeable media
 * header above a paged comment list where the user can post, reply, like and follow. Each onResume
 * asks the presenter for the header detail and the first comment page. The presenter answers
 * through the IComplainDetailView callbacks, which rebuild imageList for ImageAdapter and fill the
 * list that ComplainCommentAdapter shares. When hasVideo is set, page 0 of the pager holds a video
 * player, and the resume, pause, destroy and back-press handlers find it by its view tag. Replies
 * to one floor are paged through pageSub and shown in CommentDetailDialog, which holds the
 * selected floor.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.lanreto.complain.UserManager
import com.lanreto.complain.R
import com.lanreto.complain.util.ImageLoader
import com.lanreto.complain.mvp.presenter.ComplainDetailPresenter
import com.lanreto.complain.mvp.view.dialog.CommentDetailDialog
import com.lanreto.complain.mvp.view.adapter.ComplainCommentAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import com.lanreto.complain.mvp.view.iview.IComplainDetailView
import com.lanreto.complain.mvp.model.entity.CarLifeDetail
import com.lanreto.complain.mvp.model.entity.CommentInfo
import com.lanreto.complain.mvp.model.entity.ComplainDetailInfo
import com.lanreto.complain.mvp.model.entity.SubCommentInfo
import com.lanreto.complain.mvp.model.entity.VideoImageInfo
import com.lanreto.complain.mvp.view.widget.VideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.android.synthetic.main.activity_complain_detail.*
import java.lang.ref.WeakReference

/**
 * 申述界面
 */
class ComplainDetailActivity : BaseActivity<ComplainDetailPresenter>(), IComplainDetailView {

    //评论列表分页
    private var page = 0
    //子评论分页
    private var pageSub = 0
    private var isPlay = false
    private var isPause = false
    private var isFirstPlay = true
    /**
     * Set to true when the loaded detail has a video; the lifecycle handlers, onBackPressed and
     * ImageAdapter only touch the player or orientationUtils while it is true.
     */
    private var hasVideo = false
    /**
     * Created in initVideoPlay whenever the video page is instantiated, so it must exist before
     * the hasVideo-guarded code uses it.
     */
    private lateinit var orientationUtils: OrientationUtils
    /**
     * The first complaint entry's user_id; attentionUser sends nothing while this is null or
     * empty.
     */
    private var userId: String? = null
    private lateinit var rvLoadMoreWrapper: LoadMoreAdapter
    private var id: String = ""
    /**
     * 4 selects the complaint requests; any other value selects the car-life requests. It is also
     * sent as "type" with every comment request.
     */
    private var type = 4
    /**
     * The same list object is handed to ComplainCommentAdapter, so it must be changed in place and
     * never reassigned. onGetComment clears it for page 0 and appends later pages.
     */
    private var mutableList: MutableList<CommentInfo.FloorsBean> = arrayListOf()
    private lateinit var commentDetailDialog: CommentDetailDialog
    private lateinit var complainCommentAdapter: ComplainCommentAdapter

    /**
     * One entry per pager page. When hasVideo is true, entry 0 carries the video URL and its
     * thumbnail.
     */
    private var imageList: MutableList<VideoImageInfo> = mutableListOf()

    companion object {
        // Puts the "id" and "type" extras that onCreate reads back.
        fun startComplainDetailActivity(activity: Activity,id: String,type: Int){
            val intent = Intent(activity,ComplainDetailActivity::class.java)
            intent.putExtra("id",id)
            intent.putExtra("type",type)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId()  = R.layout.activity_complain_detail

    override fun initPresenter() {
        mPresenter = ComplainDetailPresenter(WeakReference(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Throws if the caller did not supply the "id" extra.
        id = intent.getStringExtra("id")!!
        type = intent.getIntExtra("type",4)
        commentDetailDialog = CommentDetailDialog(this)
        initView()
    }

    private fun initView() {
        ivBack.setOnClickListener { finish() }
        mViewPager.adapter = ImageAdapter()
        // Keeps up to ten pages on either side alive, so the video page and its "videoPlayer" tag
        // survive ordinary swiping through the images.
        mViewPager.offscreenPageLimit = 10
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // One-based label. For example, position 2 of 5 images reads "(3/5)".
                tvIndex.text = "(${position + 1}/${imageList.size})"
            }
        })
        val manager = LinearLayoutManager(this)
        mRecyclerView.run {
            layoutManager = manager
            complainCommentAdapter = ComplainCommentAdapter(this@ComplainDetailActivity, mutableList,type)
            rvLoadMoreWrapper = LoadMoreAdapter(complainCommentAdapter, 1)
            rvLoadMoreWrapper.setFooterLayoutResId(R.layout.default_loading)
            adapter = rvLoadMoreWrapper
        }
        // Moves to the next page before the request, so onGetComment appends to the list instead
        // of clearing it.
        rvLoadMoreWrapper.setLoadMoreListener {
            page++
            getDetail()
        }
        tvSend.setOnClickListener {
            addComment()
        }
        ivLike.setOnClickListener { likeVideo() }
    }


    /**
     * Loads the header detail, not the comment list: the complaint query for type 4, otherwise the
     * car-life query. The answer arrives in onGetComplainDetail or onGetCarLifeDetail.
     */
    private fun getComment(){
        if (type == 4){
            mPresenter?.queryComplainDetail(id)
        }else{
            mPresenter?.queryCarLifeById(id)
        }

    }

    /**
     * Creates a new orientation helper and thumbnail for this player, builds looping, cached
     * playback for the URL, and starts it right away. The prepared callback re-enables orientation
     * handling, and leaving fullscreen returns to portrait.
     */
    private fun initVideoPlay(imageUrl: String, videoUrl: String, mVideoPlayer: VideoPlayer) {
        orientationUtils = OrientationUtils(this, mVideoPlayer)
        orientationUtils.isEnable = true
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        ImageLoader.loadUrl(this, imageView, imageUrl)
        GSYVideoOptionBuilder().setIsTouchWiget(true)
            .setThumbImageView(imageView)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setRotateViewAuto(false)
            .setDismissControlTime(1500)
            .setNeedLockFull(false)
            .setUrl(videoUrl)
            .setCacheWithPlay(true)
            .setLooping(true)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    orientationUtils.isEnable = true
                    isPlay = true
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    orientationUtils.backToProtVideo()
                }
            }).build(mVideoPlayer)
        mVideoPlayer.fullscreenButton.setOnClickListener { view -> showFull(mVideoPlayer) }
        // The first slide gesture on the player opens fullscreen once; isFirstPlay then stays
        // false.
        mVideoPlayer.setCallBack { slideLeft, slidingValue ->
            if (isFirstPlay) {
                showFull(mVideoPlayer)
                isFirstPlay = false
            }
        }
        mVideoPlayer.currentPlayer.startPlayLogic()
        val backButton = mVideoPlayer.backButton
        backButton.visibility = View.INVISIBLE
    }

    /**
     * Rotates the screen first unless it is already landscape (isLand == 1), then opens the player
     * in window fullscreen.
     */
    private fun showFull(player: VideoPlayer) {
        if (orientationUtils.isLand != 1) {
            orientationUtils.resolveByClick()
        }
        player.startWindowFullscreen(this@ComplainDetailActivity, true, true)
    }

    /**
     * Runs on first start and on every return to this screen. It resumes the video, reloads the
     * header, and resets page to 0 before getDetail so the comment list is rebuilt from the first
     * page.
     */
    override fun onResume() {
        if (hasVideo) {
            getVideoPlayer()?.currentPlayer?.onVideoResume(false)
            isPause = false
        }
        super.onResume()
        getComment()
        page = 0
        getDetail()
    }

    override fun onPause() {
        if (hasVideo) {
            getVideoPlayer()?.currentPlayer?.onVideoPause()
            isPause = true
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (hasVideo) {
            // Released even if it never reached onPrepared, so a started player does not keep its
            // resources.
            getVideoPlayer()?.currentPlayer?.release()
            orientationUtils.releaseListener()
        }
    }

    /**
     * Finds the video page by the "videoPlayer" tag that instantiateItem sets on position 0 when
     * hasVideo is true. Returns null once the pager has destroyed that page.
     */
    private fun getVideoPlayer(): VideoPlayer? {
        // Finds the video page by the "videoPlayer" tag that instantiateItem sets on position 0
        // when hasVideo is true; null once the pager has destroyed that page.
        val view = mViewPager.findViewWithTag<View>("videoPlayer")
        return view?.findViewById(R.id.mVideoPlayer)
    }

    /**
     * Restores portrait first. If backFromWindowFull reports that it left fullscreen, the press is
     * consumed there; otherwise the screen closes normally.
     */
    override fun onBackPressed() {
        if (hasVideo) {
            orientationUtils.backToProtVideo()
            if (GSYVideoManager.backFromWindowFull(this)) {
                return
            }

        }
        super.onBackPressed()
    }

    fun getSubPage(): Int {
        return pageSub
    }

    /**
     * Asks for the next reply page of the floor held by the dialog. No request is sent while the
     * dialog holds no floor.
     */
    fun addSubPage() {
        pageSub++
        if (commentDetailDialog.floorsBean != null){
            getSubFloorPage(commentDetailDialog.floorsBean!!)
        }
    }

    fun replayClick(floorsBean: CommentInfo.FloorsBean) {
        // Stores the floor in the dialog first, so addSubPage and onUpdateComment page the same
        // floor, and starts its replies from the first page.
        commentDetailDialog.setCommentInfo(floorsBean)
        pageSub = 0
        getSubFloorPage(floorsBean)
    }

    private fun likeVideo() {
        val map = mutableMapOf<String, Any>()
        map["sourceId"] = id
        // The like request sends fromType 1 for a complaint and 0 otherwise, whereas careUser
        // sends the raw type.
        map["fromType"] = if (type == 4) 1 else 0
        mPresenter?.careVideo(map)
    }

    /**
     * Requests one page of top-level comment floors for this item, using the current page counter.
     */
    private fun getDetail() {
        val map = mutableMapOf<String, Any>()
        //评论
        map["relatedId"] = id
        map["type"] = type
        map["page"] = page
        mPresenter?.floorPage(map)
    }

    /**
     * Uses the floor's own relatedId and floorNo, so the replies returned belong to that single
     * floor.
     */
    private fun getSubFloorPage(bean: CommentInfo.FloorsBean) {
        val map = mutableMapOf<String, Any>()
        //评论
        map["relatedId"] = bean.detail.relatedId
        map["type"] = type //申述评论 其他为车生活评论
        map["page"] = pageSub
        map["floorNo"] = bean.detail.floorNo
        mPresenter?.subFloorPage(map)
    }

    /**
     * Comment likes go through supportOppose with the screen's type, not through the video-like
     * request.
     */
    fun likeComment(commentId: String, relatedId: String) {
        val map = mutableMapOf<String, Any>()
        //评论
        map["relatedId"] = relatedId
        map["commentId"] = commentId
        map["type"] = type
        mPresenter?.supportOppose(map)

    }

    fun attentionUser() {
        if (userId.isNullOrEmpty()) {
            return
        } else {
            val map = mutableMapOf<String, Any>()
            map["careId"] = userId!!
            map["fromType"] = type
            mPresenter?.careUser(map)
        }
    }

    /**
     * Trims the text and stops with a toast when it is empty. When no user is logged in, the
     * author fields are sent as empty strings.
     */
    private fun addComment() {
        val comment = edtComment.text.toString().trim()
        if (comment.isEmpty()) {
            ToastUtils.showShort("请输入评论内容！")
            return
        }
        val map = mutableMapOf<String, Any>()
        //评论
        map["type"] = type
        map["relatedId"] = id
        map["content"] = comment
        map["authorId"] = UserManager.getUser()?.id ?: ""
        map["authorName"] = UserManager.getUser()?.nickname ?: ""
        map["authorPic"] = UserManager.getUser()?.headpic ?: ""
        mPresenter?.commentAdd(map)
    }

    /**
     * A reply to a floor's author uses the floor's detail id as both parentId and replayToId.
     */
    fun replyAuthor(comment: String, floorsBean: CommentInfo.FloorsBean) {
        if (comment.isEmpty()) {
            ToastUtils.showShort("请输入评论内容！")
            return
        }
        val map = mutableMapOf<String, Any>()
        //评论
        map["parentId"] = floorsBean.detail.id
        map["type"] = type
        map["relatedId"] = floorsBean.detail.relatedId
        map["content"] = comment
        map["authorId"] = UserManager.getUser()?.id ?: ""
        map["authorName"] = UserManager.getUser()?.nickname ?: ""
        map["authorPic"] = UserManager.getUser()?.headpic ?: ""
        //回复给申诉人 就是该子评论id
        map["replayToId"] = floorsBean.detail.id
        map["replayToUserId"] = floorsBean.detail.authorId
        map["replayToName"] = floorsBean.detail.authorName
        map["replayToPic"] = floorsBean.detail.authorPic
        mPresenter?.commentAdd(map)
    }

    /**
     * Reuses the sub-comment's parentId so the reply lands in the same floor. The replayTo fields
     * point at the sub-comment and its author.
     */
    fun replyOtherUser(comment: String, subCommentInfo: SubCommentInfo.FloorsBean) {
        if (comment.isEmpty()) {
            ToastUtils.showShort("请输入评论内容！")
            return
        }
        val map = mutableMapOf<String, Any>()
        //评论
        map["parentId"] = subCommentInfo.parentId
        map["type"] = type
        map["relatedId"] = subCommentInfo.relatedId
        map["content"] = comment
        map["authorId"] = UserManager.getUser()?.id ?: ""
        map["authorName"] = UserManager.getUser()?.nickname ?: ""
        map["authorPic"] = UserManager.getUser()?.headpic ?: ""
        //回复给评论人 就是该子评论id
        map["replayToId"] = subCommentInfo.id
        map["replayToUserId"] = subCommentInfo.authorId
        map["replayToName"] = subCommentInfo.authorName
        map["replayToPic"] = subCommentInfo.authorPic
        mPresenter?.commentAdd(map)
    }

    /**
     * Reloads the header so the follow state shown matches the server.
     */
    override fun onCareUserSucceed(msg: String) {
        ToastUtils.showShort(msg)
        getComment()
    }

    /**
     * After posting, refreshes the top-level list and, if the dialog is open, that floor's
     * sub-comments, each from its first page.
     */
    override fun onUpdateComment(msg: String) {
        ToastUtils.showShort(msg)
        page = 0
        getDetail()
        edtComment.setText("")
        if (commentDetailDialog.floorsBean != null && commentDetailDialog.isShowing){
            pageSub = 0
            getSubFloorPage(commentDetailDialog.floorsBean!!)
        }
    }

    /**
     * Reloads the header, which redraws the like icon through updateView or onGetCarLifeDetail.
     */
    override fun onCareVideoSucceed(msg: String) {
        getComment()
    }

    /**
     * Load-more stays enabled only when a page has at least ten floors. For example, a page of 7
     * floors turns it off, and the list is treated as complete.
     */
    override fun onGetComment(commentInfo: CommentInfo) {
        if (page == 0) mutableList.clear()
        complainCommentAdapter.updateCommentInfo(commentInfo)
        rvLoadMoreWrapper.setLoadMoreEnabled(commentInfo.floors.size >= 10)
        mutableList.addAll(commentInfo.floors)
        rvLoadMoreWrapper.notifyDataSetChanged()
    }

    /**
     * Opens the dialog, or keeps it open, each time a reply page arrives, including pages from
     * addSubPage and onUpdateComment.
     */
    override fun onGetSubComment(commentInfo: SubCommentInfo) {
        commentDetailDialog.update(commentInfo)
        commentDetailDialog.show()
    }

    /**
     * Stops early when there is no complaint entry. addTopPhoto must fill imageList before
     * updateView reads its size and before the pager is notified. Because ImageAdapter keeps the
     * default getItemPosition, pages that already exist are kept, and only the page count changes.
     */
    override fun onGetComplainDetail(complainDetailInfo: ComplainDetailInfo) {
        if (complainDetailInfo.tousuList == null || complainDetailInfo.tousuList.isEmpty()) return
        userId = complainDetailInfo.tousuList[0].user_id
        addTopPhoto(complainDetailInfo)
        updateView(complainDetailInfo)
        mViewPager.adapter?.notifyDataSetChanged()
        complainCommentAdapter.updateComplainDetailView(complainDetailInfo)
        rvLoadMoreWrapper.notifyDataSetChanged()
    }

    /**
     * Builds the pages from the comma-separated image field. For example, "a.jpg,,b.jpg" with a
     * video_url gives [video with a.jpg as thumbnail, a.jpg, b.jpg], and the blank piece is
     * skipped. A blank first piece makes serialImg the thumbnail. When image is null, the video
     * check is never reached, and only the serialImg fallback page is added.
     */
    private fun addTopPhoto(info: ComplainDetailInfo) {
        imageList.clear()
        if (info.tousuList[0].image != null) {
            val list = info.tousuList[0].image.split(",")
            //判断是否有视频
            if (!TextUtils.isEmpty(info.tousuList[0].video_url)) {
                hasVideo = true
                val imageUrl = if (list[0].trim().isNotEmpty()) {
                    list[0]
                } else {
                    info.tousuList[0].serialImg
                }
                val videoUrl = info.tousuList[0].video_url
                imageList.add(VideoImageInfo(imageUrl, videoUrl))
            }
            for (s in list) {
                if (s.trim().isNotEmpty()) {
                    imageList.add(VideoImageInfo(s,""))
                }
            }
        }
        if (imageList.isEmpty()){
            imageList.add(VideoImageInfo(info.tousuList[0].serialImg, ""))
        }
    }

    /**
     * The like icon shows home_like when isCare is 0 and mine_like otherwise. State 0 hides the
     * bottom bar, and nothing here shows it again.
     */
    private fun updateView(info: ComplainDetailInfo) {
        // The index label shows only with more than one page and names the page shown.
        if (imageList.size > 1){
            tvIndex.visibility = View.VISIBLE
            tvIndex.text = "(${mViewPager.currentItem + 1}/${imageList.size})"
        }else{
            tvIndex.visibility = View.GONE
        }
        if (info.tousuList[0].isCare == 0){
            ivLike.setImageResource(R.drawable.home_like)
        }else{
            ivLike.setImageResource(R.drawable.mine_like)
        }
        if (info.tousuList[0].state == 0){
            llBottom.visibility = View.GONE
        }
    }

    /**
     * A car-life post always gets exactly one video page. oldVideoUrl is used when it is
     * non-empty, otherwise videoUrl. The index label is not updated here.
     */
    override fun onGetCarLifeDetail(carLifeDetail: CarLifeDetail) {
        imageList.clear()
        //车生活 一定有视频
        hasVideo = true
        if (carLifeDetail.tbCarLives.isCare == "0"){
            ivLike.setImageResource(R.drawable.home_like)
        }else{
            ivLike.setImageResource(R.drawable.mine_like)
        }
        val imageUrl = carLifeDetail.tbCarLives.imageUrl
        val videoUrl = if (TextUtils.isEmpty(carLifeDetail.tbCarLives.oldVideoUrl)){
            carLifeDetail.tbCarLives.videoUrl
        }else{
            carLifeDetail.tbCarLives.oldVideoUrl
        }
        imageList.add(VideoImageInfo(imageUrl,videoUrl))
        mViewPager.adapter?.notifyDataSetChanged()
    }

    inner class ImageAdapter : PagerAdapter() {

        override fun getCount() = imageList.size

        /**
         * instantiateItem returns the page view itself as its key, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        /**
         * Position 0 becomes the tagged video page when hasVideo is true, and each time it is
         * instantiated the player starts again. Every other position shows its image, and a tap
         * opens that single URL in PhotoViewActivity.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val convertView = layoutInflater.inflate(R.layout.item_complain_detail_image, container, false)
            val mPlayer = convertView.findViewById<VideoPlayer>(R.id.mVideoPlayer)
            val mImageView = convertView.findViewById<ImageView>(R.id.mImageView)
            if (position == 0 && hasVideo) {
                mPlayer.visibility = View.VISIBLE
                mImageView.visibility = View.GONE
                convertView.tag = "videoPlayer"
                val imageUrl = imageList[position].imageUrl
                val videoUrl = imageList[position].videoUrl
                initVideoPlay(imageUrl, videoUrl, convertView.findViewById(R.id.mVideoPlayer))
            } else {
                mPlayer.visibility = View.GONE
                mImageView.visibility = View.VISIBLE
                ImageLoader.loadUrl(this@ComplainDetailActivity,mImageView,imageList[position].imageUrl)
                mImageView.setOnClickListener {
                    val imageUrl = imageList[position].imageUrl
                    PhotoViewActivity.startPhotoViewActivity(this@ComplainDetailActivity,arrayOf(imageUrl))
                }
            }
            container.addView(convertView)
            return convertView
        }

        /**
         * Removes the page view that instantiateItem added. After this, getVideoPlayer can no
         * longer find the video page.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

}
