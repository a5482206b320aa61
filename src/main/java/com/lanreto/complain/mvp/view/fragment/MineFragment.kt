/*
 * Shows the logged-in user's name, phone and avatar and opens the personal screens. It first draws
 * the user saved by UserManager. refreshUser then fetches the server's profile whenever the
 * fragment resumes while visible or is shown again after being hidden, which covers both ways of
 * returning to the tab. All requests share one CompositeDisposable that is cleared with the view,
 * and an answer is drawn through getUserInfo only while the view still exists.
 */
package com.lanreto.complain.mvp.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanreto.complain.R
import com.lanreto.complain.UserManager
import com.lanreto.complain.mvp.model.api.UserService
import com.lanreto.complain.mvp.model.entity.UserInfo
import com.lanreto.complain.mvp.presenter.MinePresenter
import com.lanreto.complain.mvp.view.activity.ComplainRankingActivity
import com.lanreto.complain.mvp.view.activity.EditUserInfoActivity
import com.lanreto.complain.mvp.view.activity.FindComplainActivity
import com.lanreto.complain.mvp.view.activity.MyAttentionActivity
import com.lanreto.complain.mvp.view.activity.MyCommentActivity
import com.lanreto.complain.mvp.view.activity.MyFavoriteActivity
import com.lanreto.complain.mvp.view.activity.UserComplainActivity
import com.lanreto.complain.mvp.view.iview.IMineView
import com.lanreto.complain.util.ImageLoader
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_mine.*
import java.lang.ref.WeakReference

/**
 * 我的：当前登录用户和个人相关的各个页面入口。只在已登录时显示
 */
class MineFragment : BaseFragment<MinePresenter>(), IMineView {

    override fun initPresenter() {
        mPresenter = MinePresenter(WeakReference(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        initView()
    }

    private fun initView() {
        mQMUITopBarLayout.setTitle("我的")
        // The saved login holds the name, phone and avatar shown here.
        val user = UserManager.getUser()
        // With no saved user, the labels keep their layout text. refreshUser returns early in the
        // same case, so no request is made.
        if (user != null) {
            showUser(user.nickname, user.phone, user.headpic)
        }
        tvEditUserInfo.setOnClickListener { EditUserInfoActivity.startEditUserInfoActivity(activity!!) }
        tvMyAttention.setOnClickListener { MyAttentionActivity.startMyAttentionActivity(activity!!) }
        tvMyComment.setOnClickListener { MyCommentActivity.startMyCommentActivity(activity!!) }
        tvMyFavorite.setOnClickListener { MyFavoriteActivity.startMyFavoriteActivity(activity!!) }
        tvMyComplain.setOnClickListener { UserComplainActivity.startUserComplainActivity(activity!!) }
        tvFindComplain.setOnClickListener { FindComplainActivity.startFindComplainActivity(activity!!) }
        tvComplainRanking.setOnClickListener {
            startActivity(Intent(activity, ComplainRankingActivity::class.java))
        }
    }

    /**
     * Holds the profile requests so they can be dropped together when the view goes.
     */
    private val disposables = CompositeDisposable()

    /**
     * A fragment shown or hidden by a transaction also resumes while hidden, hence the isHidden
     * check. Showing it again does not call onResume, so onHiddenChanged covers that case.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) refreshUser()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refreshUser()
    }

    /**
     * clear disposes the pending requests but keeps the container usable, so requests made after
     * the next view is created are still tracked.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The profile as the server holds it now, so a nickname, sign or avatar saved in
     * EditUserInfoActivity shows when the tab comes back.
     */
    private fun refreshUser() {
        val user = UserManager.getUser() ?: return
        UserService.UserApi.getUserInfo(user.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<UserInfo>>(disposables) {
                override fun handleResult(t: HttpResult<UserInfo>) {
                    // The check skips drawing once the view is gone, because the synthetic view
                    // lookups need it.
                    if (view != null) getUserInfo(t.data)
                }
            })
    }

    /**
     * Both the saved login and the server answer draw through here, so they fill the same three
     * fields.
     */
    private fun showUser(nickname: String?, phone: String?, headpic: String?) {
        tvUserName.text = nickname
        tvUserPhone.text = phone
        ImageLoader.loadUrlWithPlaceholder(activity, ivUserImage, headpic, R.drawable.default_user_image)
    }

    /**
     * The profile sits in the inner userInfo object, and its fields replace what the saved login
     * showed.
     */
    override fun getUserInfo(userInfo: UserInfo) {
        showUser(userInfo.userInfo.nickname, userInfo.userInfo.phone, userInfo.userInfo.headpic)
    }
}
