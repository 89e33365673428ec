/*
 * Hosts the form for creating a group from a name, an introduction, an avatar and a group
 * category, with media picking inherited from BaseMediaPickFragment. Changes from each field
 * funnel into updateSubmitEnabled, which dims and disables the submit button until all four values
 * are present. submitCreate repeats the same checks, shows a message for the first missing value,
 * and then sends CreateGroupReq. The form values survive recreation through onSaveInstanceState
 * and onViewCreated, which share four bundle keys, and categories are fetched from the group API
 * only when none is selected after restoring.
 */
package app.ui.handlers

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.chat.message.BaseMediaPickFragment
import app.chat.message.MediaSelectAction
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.CreateGroupReq
import com.veldevio.sirius.repository.api.group.vo.GroupCategoryVo
import com.zenravan.im.android.core.IMFileFormat
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import app.ui.binding.GroupEditBinding
import app.AppSession
import app.ui.dialog.ListBottomSheet
import app.ui.tag.TagListener
import widget.SearchTextListener
import handlers.GroupCategoryHandlers

class CreateGroupFragment : BaseMediaPickFragment() {
    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view is
     * inflated.
     */
    private lateinit var binding: GroupEditBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GroupEditBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * These keys must match those read in onViewCreated; a null avatar URL is stored as null and
     * skipped on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val name = binding.nameInputLayout.getInputText()
        val intro = binding.infoInputLayout.getInputText()
        val avatarUrl = binding.avatarInputLayout.url()
        outState.putString("groupName", name)
        outState.putString("groupIntroduce", intro)
        outState.putString("avatarUrl", avatarUrl)
        val selectCategories = binding.groupCategoriesLayout.getSelectedCategories()
        outState.putParcelableArrayList("selectCategories", selectCategories)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = savedInstanceState?.getString("groupName")
        val intro = savedInstanceState?.getString("groupIntroduce")
        val avatarUrl = savedInstanceState?.getString("avatarUrl")
        if (name != null) {
            binding.nameInputLayout.setInputText(name)
        }
        if (intro != null) {
            binding.infoInputLayout.setInputText(intro)
        }
        if (avatarUrl != null) {
            binding.avatarInputLayout.setUrl(avatarUrl)
        }
        // API 33 added the class-typed getter, and older releases use the untyped generic form;
        // both give null when there is no saved state.
        val selectCategories = if (Build.VERSION.SDK_INT >= 33) {
            savedInstanceState?.getParcelableArrayList("selectCategories", GroupCategoryVo::class.java)
        } else {
            savedInstanceState?.getParcelableArrayList<GroupCategoryVo>("selectCategories")
        }
        if (selectCategories != null) {
            binding.groupCategoriesLayout.setCategories(selectCategories)
            updateSubmitEnabled()
        }
        // The query runs when no category is selected, which covers both a fresh start and a
        // restored list without a selection; the subscriber is registered through addSubscriber.
        if (binding.groupCategoriesLayout.getSelectedCategory() == null) {
            val subscriber = GroupCategoriesSubscriber(this)
            AppSession.groupApi.queryGroupCategories(0, 1)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            addSubscriber(subscriber)
        }
        // Called unconditionally so the button reflects restored text even when no categories were
        // saved.
        updateSubmitEnabled()
    }

    fun setCategories(records: List<GroupCategoryVo>) {
        binding.groupCategoriesLayout.setCategories(records)
    }

    override fun initView() {
        binding.avatarInputLayout.setup(
            getString(R.string.group_avatar),
            object : TagListener {
                // Only the tag "input" opens the picker. The sheet offers take-photo and gallery
                // entries, and the take-photo label is also handed to MediaSelectAction together
                // with the image-only format list.
                override fun onTagSelected(tag: String) {
                    if (tag == "input") {
                        val formats = listOf(IMFileFormat.Image)
                        val takePhoto = ContextCompat.getString(requireContext(), R.string.take_photo)
                        ListBottomSheet.Launcher.show(
                            requireActivity(),
                            listOf(
                                takePhoto,
                                ContextCompat.getString(requireContext(), R.string.select_from_gallery)
                            ),
                            null,
                            MediaSelectAction(
                                takePhoto,
                                this@CreateGroupFragment,
                                formats
                            )
                        )
                    }
                }
            }
        )
        // The name is limited to 50 characters and the introduction below to 500; each text change
        // re-evaluates the submit button.
        binding.nameInputLayout.setup(
            hintText = getString(R.string.group_name),
            helperText = getString(R.string.group_name_hint),
            isRequired = true,
            maxInputLength = 50,
            textChangeCallback = object : SearchTextListener {
                override fun onTextChanged(text: String) {
                    onNameChanged()
                }
            }
        )
        binding.infoInputLayout.setup(
            hintText = getString(R.string.group_introduce),
            helperText = getString(R.string.group_desc_hint),
            isRequired = true,
            maxInputLength = 500,
            textChangeCallback = object : SearchTextListener {
                override fun onTextChanged(text: String) {
                    onIntroChanged()
                }
            }
        )
        binding.submitButton.setShape(
            AppSession.theme.tintColor(),
            floatArrayOf(21f,21f,21f,21f),
            false
        )
        binding.submitButton.setOnClickListener(HomeClickRouter(this, 0))

        binding.groupCategoriesLayout.setOnSelectionChangedListener(object : GroupCategoryHandlers.SelectionListener {
            override fun onSelectionChanged() {
                onCategoryChanged()
            }

        })
    }

    override fun onUploadSuccess(url: String) {
        binding.avatarInputLayout.setUrl(url)
    }

    fun onIntroChanged() {
        updateSubmitEnabled()
    }

    fun onNameChanged() {
        updateSubmitEnabled()
    }

    fun onCategoryChanged() {
        updateSubmitEnabled()
    }

    /**
     * For example, with name and introduction filled and an avatar uploaded but no category
     * chosen, the button stays at half opacity and ignores clicks.
     */
    private fun updateSubmitEnabled() {
        if (binding.nameInputLayout.getInputText().isNotEmpty() &&
            binding.infoInputLayout.getInputText().isNotEmpty() &&
            binding.avatarInputLayout.url() != null &&
            binding.groupCategoriesLayout.getSelectedCategory() != null
        ) {
            binding.submitButton.alpha = 1f
            binding.submitButton.isClickable = true
        } else {
            binding.submitButton.alpha = 0.5f
            binding.submitButton.isClickable = false
        }
    }

    /**
     * Checks run in the order name, introduction, avatar, category, and only the first missing
     * value is reported; the request is sent only when all four pass.
     */
    fun submitCreate() {
        val name = binding.nameInputLayout.getInputText()
        if (name.isEmpty()) {
            showMessageRes(R.string.group_name_hint)
            return
        }
        val intro = binding.infoInputLayout.getInputText()
        if (intro.isEmpty()) {
            showMessageRes(R.string.group_desc_hint)
            return
        }
        val avatar = binding.avatarInputLayout.url()
        if (avatar == null) {
            showMessageRes(R.string.group_avatar_hint)
            return
        }
        val category = binding.groupCategoriesLayout.getSelectedCategory()
        // A selected category whose id is null also counts as missing.
        val categoryId = category?.id ?: run { showMessageRes(R.string.select_group_category);return }
        // The loading indicator appears before the request is subscribed, and the subscriber is
        // tracked with addSubscriber.
        showLoading()
        val subscriber = CreateGroupSubscriber(this)
        AppSession.groupApi
            .createGroup(CreateGroupReq(name, intro, avatar, categoryId)).compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }
}
