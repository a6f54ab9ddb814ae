/*
 * Hosts a feedback form where the user checks complaint tags in a three-column grid, rates the
 * experience with stars and types a description. Tag checks and text edits update selectedTags and
 * contentText, and each change reruns upDateCommitView to restyle the submit button. On submit,
 * the click handler builds problemType from the selected tags, checks the description, packs
 * everything into a SubmitSuggestionBean and passes it to RequestMineViewModel. Every emission of
 * the submit result closes the screen. ComplaintViewModel supplies the service-center config that
 * feeds suggestionShow and the customer-service dialog.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.yy.common.safe.InitModeUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.weidget.recyclerview.CustomSpaceItemDecoration
import com.peltenia.ptphoto.data.model.bean.ComplaintTagBean
import com.peltenia.ptphoto.data.model.bean.ServiceCenterConfigBean
import com.peltenia.ptphoto.data.model.bean.SubmitSuggestionBean
import com.peltenia.ptphoto.databinding.FragmentComplaintBinding
import com.peltenia.ptphoto.ui.adapter.ComplaintAdapter
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.state.ComplaintViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclick

class ComplaintActivity : BaseActivity1<ComplaintViewModel, FragmentComplaintBinding>() {

    /**
     * Set by the service-config observer and null until that config arrives, so anything reading
     * it earlier sees null.
     */
    private var serviceCenterConfig : ServiceCenterConfigBean? = null
    private val requestViewModel: RequestMineViewModel by viewModels()

    /**
     * The adapter holds this same list, so its six entries must be in place before the adapter is
     * created.
     */
    private val tagList = ArrayList<ComplaintTagBean>()
    /**
     * Tags in the order they were checked; their names, joined in this order, become problemType.
     */
    private val selectedTags = ArrayList<ComplaintTagBean>()
    private var contentText = ""
    /**
     * Sent with the submission; it stays 3 unless the rating bar reports a whole star count from 1
     * to 5.
     */
    private var experienceEvaluation = 3
    private var problemType = ""
    private var intentText = ""

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so this screen is marked again after any other
        // screen has changed the marker.
        YoYoApplication.instance.setHomePress(HomePress.complaint_fragment)
    }


    // 检测是否可以提交

    fun upDateCommitView() {
        // The active style needs both at least one tag and non-empty text, so two tags with empty
        // text still show grey. This only changes the look, because the click handler repeats its
        // own checks.
        if (selectedTags.size > 0 && contentText.isNotEmpty()) {
            mViewBind.submitButton.setBackgroundResource(R.drawable.btn_734edc_radius_10_shape)
            mViewBind.submitButton.setTextColor(resources.getColor(com.kwad.sdk.R.color.white))
        } else {
            mViewBind.submitButton.setBackgroundResource(R.drawable.btn_e9ecf1_radius_10_shape)
            mViewBind.submitButton.setTextColor(resources.getColor(R.color.secondColorGrayBD))
        }
    }

    // 对返回按钮的回调进行注册
    fun addBackPressedListener() {
        // Enabled from the start; since it is registered with this activity as owner, it is
        // removed when the activity is destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppStatsUtil.trackEvent(EventKeys.BACK_CLICK)
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun createObserver() {
        super.createObserver()
        requestViewModel.run {
            getSubmitResult().observe(this@ComplaintActivity) {
                // This reads the LiveData's current value instead of the lambda argument; only
                // true leads to the message, but finish runs for every emission, false included.
                if (getSubmitResult().value == true) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                }
                finish()
            }
            mViewModel.noOpEvent.observe(this@ComplaintActivity) {  // 空操作

            }
            mViewModel.serviceConfig.observe(this@ComplaintActivity) { serviceAndServiceConfigBean ->
                serviceCenterConfig = serviceAndServiceConfigBean.customerServiceCenterConfig
                // Copies the config's suggestionShow into the binding; it is null when the config
                // has no service-center part.
                mViewBind.suggestionShow = serviceCenterConfig?.suggestionShow
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, false)
        Ou3bfOu39fO_2.OoοOO(this)

        // Whatever text results from the extra is shown only when it isn't empty.
        intentText = intent.getStringExtra(StringDecoder.decode("", "")).toString()
        if (intentText != "") {
            mViewBind.intentView.text = intentText
        }
        InitModeUtil.getInstance().setMode(1006)
        // Clearing first keeps exactly six tags and no stale selections if initView runs again on
        // this instance.
        tagList.clear()
        selectedTags.clear()
        tagList.add(ComplaintTagBean(StringDecoder.decode("", ""), false))
        tagList.add(ComplaintTagBean(StringDecoder.decode("", ""), false))
        tagList.add(ComplaintTagBean(StringDecoder.decode("", ""), false))
        tagList.add(ComplaintTagBean(StringDecoder.decode("", ""), false))
        tagList.add(ComplaintTagBean(StringDecoder.decode("", ""), false))
        tagList.add(ComplaintTagBean(StringDecoder.decode("", ""), false))
        mViewBind.setVariable(1, mViewModel)
        // 请求配置
        mViewModel.requestConfig()

        // Three columns, so the six tags fill two rows.
        val layoutManager = GridLayoutManager(this, 3)
        mViewBind.recyclerView.setLayoutManager(layoutManager)
        val adapter = ComplaintAdapter(tagList)
        mViewBind.recyclerView.setAdapter(adapter)
        // Add custom spacing between RecyclerView items
        val spaceWidth = 2
        val spaceHeight = 2
        mViewBind.recyclerView.addItemDecoration(CustomSpaceItemDecoration(spaceWidth, spaceHeight))
        adapter.setOnTagCheckedListener(object : ComplaintAdapter.OnTagCheckedListener {
            override fun onTagChecked(position: Int) {
                // Mirrors the tag's current isChecked into selectedTags; remove matches by equals,
                // so unchecking drops that bean again.
                if (tagList[position].isChecked) selectedTags.add(
                    tagList[position]
                ) else selectedTags.remove(tagList[position])

                // Refreshes the button after every toggle, so its style follows the current
                // selection.
                upDateCommitView()
            }
        })

        // 观察评星的变化
        mViewBind.ratingBar.setOnStarChangeListener { starCount, touch ->
            if (starCount == 1f) {
                // Only whole counts 1 to 5 are handled; a fractional or other value leaves both
                // the label and experienceEvaluation unchanged.
                mViewBind.ratingText.text = StringDecoder.decode("", "")
                experienceEvaluation = 1
            } else if (starCount == 2f) {
                mViewBind.ratingText.text = StringDecoder.decode("", "")
                experienceEvaluation = 2
            } else if (starCount == 3f) {
                mViewBind.ratingText.text = StringDecoder.decode("", "")
                experienceEvaluation = 3
            } else if (starCount == 4f) {
                mViewBind.ratingText.text = StringDecoder.decode("", "")
                experienceEvaluation = 4
            } else if (starCount == 5f) {
                mViewBind.ratingText.text = StringDecoder.decode("", "")
                experienceEvaluation = 5
            }
        }

        // 观察文本的变化
        mViewBind.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 在文本改变前的回调
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 在文本改变时的回调
            }

            // Only the final text is needed, so storing it here and refreshing the button keeps
            // both in step with every edit.
            override fun afterTextChanged(p0: Editable?) {
                contentText = p0.toString()
                upDateCommitView()
            }
        }
        )

        mViewBind.submitButton.setOnClickListener {
            // With no tags the form is rejected at once, before the description is read, and
            // problemType keeps its old value.
            if (selectedTags.size != 0) {
                val sb0 = StringBuilder()
                for (bean in selectedTags) {
                    // The separator goes only between names, so tags A and B give A, separator, B,
                    // with nothing before or after.
                    if (sb0.isNotEmpty()) {
                        sb0.append(StringDecoder.decode("", ""))
                    }
                    sb0.append(bean.name)
                }
                problemType = sb0.toString()

                // The description is read again from the field rather than from contentText, so
                // the check uses exactly what is on screen.
                val contentStr = mViewBind.contentEdit.text.toString()
                if (TextUtils.isEmpty(contentStr)) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    AppStatsUtil.trackEvent(EventKeys.SUBMIT_FAIL)
                    return@setOnClickListener
                } else if (contentStr.length > 160) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    AppStatsUtil.trackEvent(EventKeys.SUBMIT_FAIL)
                    return@setOnClickListener
                }
                // The contact is optional and is sent as typed, even when empty.
                val submitBean = SubmitSuggestionBean().apply {
                    this.experienceEvaluation = this@ComplaintActivity.experienceEvaluation
                    this.problemType = this@ComplaintActivity.problemType
                    this.problemDescription = contentStr
                    contact = mViewBind.contactEdit.text.toString()
                }
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + submitBean)
                // The screen stays open here and closes only when getSubmitResult emits.
                requestViewModel.submitSuggestion(submitBean)
            } else {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                AppStatsUtil.trackEvent(EventKeys.SUBMIT_FAIL)
            }
        }

        addBackPressedListener()

        // The same exit as system back, except that it plays sound 4 first.
        setOnclick(mViewBind.closeButton) {
            AppStatsUtil.trackEvent(EventKeys.BACK_CLICK)
            SoundManager.playSound(4)
            finish()
        }
        // The lazy property builds the dialog on the first tap, so its text shows the config
        // received by then and is not rebuilt afterwards.
        setOnclick(mViewBind.customServiceView) { customServiceDialog.show() }
    }

    private val customServiceDialog: AlertDialog by lazy { createCustomServiceDialog() }

    /** The customer-service contacts of the server's config, in a plain dialog. */
    private fun createCustomServiceDialog(): AlertDialog = AlertDialog.Builder(this)
        .setMessage("${serviceCenterConfig?.wxContact}\n${serviceCenterConfig?.qqContact}")
        .setPositiveButton(android.R.string.ok, null)
        .create()

}
