/*
 * Runs a complaint screen: the user picks problem tags from a three-column grid, sets a
 * one-to-five star rating, types a description and an optional contact, then submits them through
 * RequestMineViewModel. The tag selections, description and rating are held in fragment fields
 * that the listeners set in initView, and both the submit-button styling and submitComplaint read
 * them. createObserver wires the submission result, which shows a toast and leaves the screen, and
 * the service config, which feeds the customer-service dialog and the binding. When the config
 * arrives, the help dialog and the suggestion flag become available.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.yy.common.safe.InitModeUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.weidget.recyclerview.CustomSpaceItemDecoration
import com.peltenia.ptphoto.data.model.bean.ComplaintTagBean
import com.peltenia.ptphoto.data.model.bean.ServiceCenterConfigBean
import com.peltenia.ptphoto.data.model.bean.ServiceConfigBean
import com.peltenia.ptphoto.data.model.bean.SubmitSuggestionBean
import com.peltenia.ptphoto.databinding.FragmentComplaintBinding
import com.peltenia.ptphoto.ui.adapter.ComplaintAdapter
import com.peltenia.ptphoto.ui.widget.dialog.CustomServiceDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.state.ComplaintViewModel
import com.tjym.cmsrbfq.R
import com.kwad.sdk.R as KwadR
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclick

class ComplaintFragment : BaseFragment1<ComplaintViewModel, FragmentComplaintBinding>() {

    /**
     * Set only by onServiceConfigLoaded; the lazy dialog reads it when first accessed.
     */
    private var serviceCenterConfig: ServiceCenterConfigBean? = null


    /**
     * The lazy block runs once, on the first showCustomServiceDialog call, using the config and
     * context present at that moment; if either is null then, the delegate holds null.
     */
    private val customServiceDialog by lazy {
        serviceCenterConfig?.let { config ->
            context?.let { ctx ->
                CustomServiceDialog(ctx, config.wxContact, config.qqContact)
            }
        }
    }

    private val mineViewModel: RequestMineViewModel by viewModels()

    /**
     * The adapter receives this same list, so the tag objects it displays are the ones
     * selectedTags adds and removes.
     */
    private val tagList = ArrayList<ComplaintTagBean>()
    private val selectedTags = ArrayList<ComplaintTagBean>()
    private var description: String = ""
    /**
     * Starts at 3, so a complaint sent without touching the rating bar carries a rating of 3.
     */
    private var rating: Int = 3
    private var problemType: String = ""

    /**
     * Registered with the fragment as lifecycle owner, so the dispatcher drops it when the
     * fragment is destroyed; while it exists it takes over the system back press.
     */
    fun initBackPressCallback() {
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppStatsUtil.trackEvent(EventKeys.COMPLAINT_BACK)
                this@ComplaintFragment.nav().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this@ComplaintFragment, backPressCallback)
    }

    /**
     * All observers use this fragment as owner, so they stop delivering once it is destroyed.
     */
    override fun createObserver() {
        // Observe submission result
        super.createObserver()
        mineViewModel.getSubmitResult().observe(this) { success ->
            handleSubmitResult(mineViewModel, success)
        }
        mViewModel.apply {
            // Observe custom service dialog trigger
            customServiceDialogEvent.observe(this@ComplaintFragment) {
                showCustomServiceDialog(it)
            }
            // Observe service config
            serviceConfig.observe(this@ComplaintFragment) { config ->
                onServiceConfigLoaded(config)
            }
        }

    }


    /**
     * Both lists are cleared first so that running initView again, when the view is recreated,
     * does not stack a second set of six tags or keep selections pointing at discarded tag
     * objects.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Initialize tag list
        InitModeUtil.getInstance()
            .setMode(1006)
        tagList.clear()
        selectedTags.clear()

        // 初始化引导标签列表
        tagList.add(
            ComplaintTagBean(
                StringDecoder.decode("", ""),
                false
            )
        )
        tagList.add(
            ComplaintTagBean(
                StringDecoder.decode("", ""),
                false
            )
        )
        tagList.add(
            ComplaintTagBean(
                StringDecoder.decode("", ""),
                false
            )
        )
        tagList.add(
            ComplaintTagBean(
                StringDecoder.decode("", ""),
                false
            )
        )
        tagList.add(
            ComplaintTagBean(
                StringDecoder.decode("", ""),
                false
            )
        )
        tagList.add(
            ComplaintTagBean(
                StringDecoder.decode("", ""),
                false
            )
        )

        mViewBind.setVariable(1, mViewModel)

        // 加载配置数据
        mViewModel.loadConfig()


        // Three columns lay the six tags out as two rows.
        val layoutManager = GridLayoutManager(context, 3)
        mViewBind.recyclerView.layoutManager = layoutManager
        val adapter = ComplaintAdapter(tagList)
        mViewBind.recyclerView.adapter = adapter


        val itemDecoration = CustomSpaceItemDecoration(2, 2)
        mViewBind.recyclerView.addItemDecoration(itemDecoration)

        // Set listener for tag check state change
        adapter.setOnTagCheckedListener(object : ComplaintAdapter.OnTagCheckedListener {
            override fun onTagChecked(position: Int) {
                // The item's isChecked must already hold the new state when this fires: true adds
                // the tag, false removes it, so selectedTags keeps the order in which tags were
                // ticked.
                if (tagList[position].isChecked) {
                    selectedTags.add(tagList[position])
                } else {
                    selectedTags.remove(tagList[position])
                }
                updateSubmitButton();
            }
        })

        // Set rating bar listener
        mViewBind.ratingBar.setOnStarChangeListener { stars, index ->
            updateRating(stars, index)
        }


        // Listen for description input changes
        mViewBind.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This copy of the text only drives the button styling; submitComplaint reads the
                // input field itself.
                description = s.toString()
                updateSubmitButton()
            }
        })


        // Submit button click listener
        mViewBind.submitButton.setOnClickListener { view ->
            submitComplaint(view)
        }

        initBackPressCallback()
    }

    /**
     * The on-screen back view tracks the same event as the system back press and also plays sound
     * 4.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()

        // Set Back Click Listener
        setOnclick(mViewBind.backView) {
            AppStatsUtil.trackEvent(EventKeys.COMPLAINT_BACK)
            SoundManager.playSound(4)
            nav().navigateUp()
        }

    }

    override fun onResume() {
        super.onResume()
        YoYoApplication.getInstance().setHomePress(HomePress.complaint_fragment)
    }

    /**
     * Purely visual: the active style appears only when at least one tag is selected and the
     * description is non-empty. Submitting still goes through the checks in submitComplaint
     * whatever the style.
     */
    fun updateSubmitButton() {
        if (selectedTags.size > 0 && description.length > 0) {
            mViewBind.submitButton.setBackgroundResource(R.drawable.btn_734edc_radius_10_shape)
            mViewBind.submitButton.setTextColor(resources.getColor(KwadR.color.white))
        } else {
            mViewBind.submitButton.setBackgroundResource(R.drawable.btn_e9ecf1_radius_10_shape)
            mViewBind.submitButton.setTextColor(resources.getColor(R.color.secondColorGrayBD))
        }
    }

    private fun updateRating(rating: Float, ratingText: Int) {
        // Only exact whole-star values from 1 to 5 change the label and the stored rating; for
        // example 0 or 2.5 leaves both as they were.
        if (rating == 1.0f) {
            mViewBind.ratingText.text = StringDecoder.decode("", "")
            this.rating = 1
        } else if (rating == 2.0f) {
            mViewBind.ratingText.text = StringDecoder.decode("", "")
            this.rating = 2
        } else if (rating == 3.0f) {
            mViewBind.ratingText.text = StringDecoder.decode("", "")
            this.rating = 3
        } else if (rating == 4.0f) {
            mViewBind.ratingText.text = StringDecoder.decode("", "")
            this.rating = 4
        } else if (rating == 5.0f) {
            mViewBind.ratingText.text = StringDecoder.decode("", "")
            this.rating = 5
        }
    }

    private fun submitComplaint(view: View) {
        // Checks run in order: no tag, then empty description, then more than 160 characters. Each
        // failure shows a toast, records COMPLAINT_SUBMIT_INVALID and returns without sending. For
        // example, 160 characters pass and 161 are refused.
        if (selectedTags.size == 0) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            AppStatsUtil.trackEvent(EventKeys.COMPLAINT_SUBMIT_INVALID)
            return
        }


        val sb = StringBuilder()
        for (tag in selectedTags) {
            // The separator goes only between names, so a single tag yields just its name with no
            // separator.
            if (sb.isNotEmpty()) {
                sb.append(StringDecoder.decode("", ""))
            }
            sb.append(tag.name)
        }
        problemType = sb.toString()

        val problemDescription: String = mViewBind.descriptionInput.text.toString()
        if (TextUtils.isEmpty(problemDescription)) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            AppStatsUtil.trackEvent(EventKeys.COMPLAINT_SUBMIT_INVALID)
            return
        }

        // The length is counted in UTF-16 chars of the trimmed-or-not raw input, since the text is
        // not trimmed before this check.
        if (problemDescription.length > 160) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            AppStatsUtil.trackEvent(EventKeys.COMPLAINT_SUBMIT_INVALID)
            return
        }

        // Create suggestion bean
        val suggestion = SubmitSuggestionBean()
        suggestion.setExperienceEvaluation(rating)
        suggestion.setProblemType(problemType)
        suggestion.setProblemDescription(problemDescription)
        // Contact is not validated and may be sent empty.
        suggestion.setContact(mViewBind.contactInput.text.toString())

        // Log suggestion
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + suggestion
        )

        // The outcome comes back asynchronously through the getSubmitResult observer in
        // createObserver.
        mineViewModel.submitSuggestion(suggestion)
    }


    private fun showCustomServiceDialog(it: Any?) {
        customServiceDialog?.show()
    }


    private fun handleSubmitResult(viewModel: RequestMineViewModel, success: Boolean?) {
        // The toast appears only when the LiveData value is true, but the screen navigates up in
        // every case, including false or null.
        if (viewModel.getSubmitResult().value == true) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
        nav().navigateUp()
    }

    private fun onServiceConfigLoaded(config: ServiceConfigBean) {
        serviceCenterConfig = config.customerServiceCenterConfig
        // Pushes the flag into the layout binding; it becomes null when the loaded config has no
        // customer-service center section.
        mViewBind.suggestionShow = serviceCenterConfig?.suggestionShow

    }


    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
