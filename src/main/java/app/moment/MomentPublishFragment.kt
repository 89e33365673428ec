/*
 * Composes and posts a moment made of text, one selected tag, attached media, an optional location
 * and an optional gift. The mediaResources list and the binding widgets hold all of this state.
 * Every change ends in refreshResourceViews or updatePublishButton, which rebuild the media grid
 * and set whether emojiText can be clicked. At start the state comes from a saved bundle, from a
 * stored draft the user may restore, or from launch arguments, and a tag query runs when no tag is
 * selected. Picked files are split into images and videos and turned into resources on Rx flows,
 * and publishMoment posts only once every resource has http URLs.
 */
package app.moment

import io.reactivex.Flowable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import app.AppSession
import app.ContentType
import app.EventType
import app.chat.message.BaseLocationFragment
import app.callback.LocationClickListener
import app.emoji2.DelegatingCallable
import app.hall.SessionObserver
import app.hall.TagSelectedObserver
import app.live.room.ObserverFilter
import app.location.LocationSearchFragment
import app.mapper.ListUtils2
import app.push.ViewStyler
import app.settings.handlers.ActionClickListener2
import app.lantaria.LiveEventObserver
import app.text2.StringUtils2
import app.ui.action.SecondaryClickRouter
import app.ui.binding.MomentPublishBinding
import app.ui.dialog.ListBottomSheet
import app.ui.dialog.MessageDialog
import app.ui.handlers.ActivityClickDispatcher
import app.ui.handlers.ClickDispatcher2
import app.ui.handlers.TabActionWrapper
import app.listener.ActionListener
import widget.SearchTextListener
import app.view.ViewReleaser
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.map.vo.LocationVo
import com.veldevio.sirius.repository.api.moment.vo.MomentDraft
import com.veldevio.sirius.repository.api.moment.vo.MomentResourceVo
import com.veldevio.sirius.repository.api.moment.vo.PostMomentReq
import com.veldevio.sirius.repository.api.moment.vo.QueryMomentTagsRes
import com.veldevio.sirius.repository.api.moment.vo.TagVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.component.widget.AppendixInput
import com.veldevio.sirius.ui.component.widget.MaxCountEditText
import com.veldevio.sirius.ui.input.MomentResourceView
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.extension.setShapeWithStroke
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.fragment.layout.InputClickListener
import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMContentResult
import kotlin.jvm.internal.Ref
import functions.asFlatMapper
import com.veldevio.sirius.ui.component.layout.TagSelectLayout

class MomentPublishFragment : BaseLocationFragment(){
    private lateinit var binding : MomentPublishBinding
    /**
     * Ordered media attached to the moment, shared by the grid, publishing, draft saving and state
     * saving; refreshResourceViews trims it to a single entry whenever it holds a video.
     */
    private val mediaResources = ArrayList<MomentResourceVo>()
    /**
     * Id of the pending picker request, built from the current time; it is saved with instance
     * state so results can be fetched after recreation, and onDestroy uses it to cancel the
     * callback.
     */
    private var pickTaskId: String? = null
    private val tagSelectedObserver= TagSelectedObserver(this,1)
    private val locationSelectedObserver= SessionObserver(this,2)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?)= MomentPublishBinding.inflate(inflater,container).apply {binding=this}.root

    override fun onLocationReceived(location: Location?) {
        // A null fix is ignored and location updates keep running until a real fix arrives.
        if (location == null) return
        // Updates stop after the first fix, so only one reverse address lookup is made per
        // request.
        stopLocationUpdates()
        queryAddress(location.latitude,location.longitude)
    }

    override fun onAddressResult(locations: List<LocationVo>, error: Throwable?) {
        super.onAddressResult(locations, error)
        // Only the first address is used; when there is none, any location already set is left as
        // it is.
        val firstLocation = ListUtils2.first(locations)
        if (firstLocation==null){
            return
        }
        setLocation(firstLocation)
    }

    override fun observeScrollToTop() {
        super.observeScrollToTop()
        // Tag, location and gift selections made in other screens arrive here as bus events, and
        // each observer forwards to this fragment.
        XEventBus.observe(this, EventType.MomentTagSelected.value, tagSelectedObserver)
        XEventBus.observe(this, EventType.LocationSelected.value, locationSelectedObserver)
        // The back-press callback is registered with addCallback and no lifecycle owner.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressed = { ObserverFilter(this@MomentPublishFragment, 2).invoke(this) })
        XEventBus.observe(this, EventType.GiftSelect.value, LiveEventObserver(this,3))
    }

    override fun initView() {
        binding.tagContainer.setShapeWithStroke(
            AppSession.theme.color(1),
            AppSession.theme.color(1),
            1,floatArrayOf(
                10f, 10f, 10f, 10f
            ))
        val window = requireActivity().window
        // With ADJUST_NOTHING the window keeps its size when the keyboard opens, so the media grid
        // is not pushed or resized.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding.emojiText.setShape(ContextCompat.getColor(requireContext(), R.color.color_magic_1_sec),floatArrayOf(
            21f, 21f, 21f, 21f
        ),false)
        // The publish control starts dimmed and unclickable, because a new screen has no text;
        // updatePublishButton changes this later.
        binding.emojiText.alpha=0.5f
        binding.emojiText.isClickable=false
        val placeHolderTextArray= ListUtils2.listOf(
            getString(R.string.place_holder_text_1),
            getString(R.string.place_holder_text_2),
            getString(R.string.place_holder_text_3),
            getString(R.string.place_holder_text_4),
            getString(R.string.place_holder_text_5),
            getString(R.string.place_holder_text_6)
        );
        // For example, nextInt returning 17 gives 17 % 5 + 1 = 3, so the fourth placeholder string
        // is shown.
        val index = Math.abs(kotlin.random.Random.nextInt()) % 5+1
        val placeHolderText = placeHolderTextArray[index]
        val placeholderColor = AppSession.theme.textColor(1)
        MaxCountEditText.setup(binding.contentInput, placeHolderText, 500, AppSession.theme.textColor(3),null,placeholderColor,15,424)
        ViewStyler.applyStyle(1,binding.dividerTop)
        ViewStyler.applyStyle(1,binding.dividerBottom)
        // Each text edit re-checks whether publishing is allowed, because that depends on the text
        // not being empty.
        binding.contentInput.setTextChangeListener(object :SearchTextListener{
            override fun onTextChanged(s: String) {
                onContentChanged(this@MomentPublishFragment)
            }
        })
        // Tag changes go through the same check, since a selected tag is the other requirement for
        // publishing.
        binding.tagSelectLayout.setOnTagChangedListener(object : TagSelectLayout.OnTagChangedListener{
            override fun onChanged() {
                onContentChanged(this@MomentPublishFragment)
            }
        })
        binding.tagSelectLayout.refresh()
        binding.lockLayout.setOnClickListener(ActionClickListener2(this, 8))
        binding.locationSelect.setOnClickListener(LocationClickListener(this, 10))
        binding.emojiText.setOnClickListener(ActivityClickDispatcher(this, 10))
        // Builds the initial grid, which for an empty list holds only the add tile.
        refreshResourceViews()
    }
    override fun onPause() {
        super.onPause()
        ViewReleaser.release(binding.root)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves everything the user has entered, together with the pending picker id, so
        // onViewCreated can rebuild the screen after process or activity recreation.
        outState.putParcelableArrayList(KEY_MEDIA_RESOURCE,mediaResources)
        outState.putParcelable(KEY_LOCATION,binding.locationSelect.location)
        outState.putParcelable(KEY_GIFT,binding.lockLayout.gift)
        outState.putParcelableArrayList(KEY_SELECTED_TAG,binding.tagSelectLayout.selectedTags)
        outState.putString(KEY_CONTENT,binding.contentInput.text)
        outState.putString(KEY_PICK_MEDIA_TASK_ID,pickTaskId )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring from a bundle skips draft and argument handling completely; the tag query at
        // the end of onViewCreated still runs.
        if (savedInstanceState!=null){
            val lastContent = savedInstanceState.getString(KEY_CONTENT)
            if (lastContent!=null){
                binding.contentInput.setText(lastContent)
            }
            // From Android 13 (TIRAMISU) the class-typed getter is used, while older releases need
            // the deprecated untyped one; the same split repeats for tags, gift and location.
            val mediaList:List<MomentResourceVo>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelableArrayList(KEY_MEDIA_RESOURCE, MomentResourceVo::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelableArrayList(KEY_MEDIA_RESOURCE)
            }
            if (mediaList!=null){
                // Restored media are appended to the list, and the grid is rebuilt only when a
                // list was saved.
                mediaResources.addAll(mediaList)
                refreshResourceViews()
            }
            val selectedTags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelableArrayList(KEY_SELECTED_TAG, TagVo::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelableArrayList(KEY_SELECTED_TAG)
            }
            if (selectedTags!=null){
                binding.tagSelectLayout.setTags(selectedTags)
            }
            val gift = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(KEY_GIFT, GiftVo::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<GiftVo>(KEY_GIFT)
            }
            if (gift!=null){
                binding.lockLayout.gift = gift
            }
            val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(KEY_LOCATION, LocationVo::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<LocationVo>(KEY_LOCATION)
            }
            if (location!=null){
                setLocation(location)
            }
            // A picker launched before recreation may already have results, so they are fetched by
            // the saved id and handled like a fresh pick.
            val pickMediaTaskId = savedInstanceState.getString(KEY_PICK_MEDIA_TASK_ID)
            if (pickMediaTaskId!=null){
                val pickedFileList = IMUIManager.getMediaProvider()?.fetchResultOnActivityRecreate(
                    pickMediaTaskId
                )
                if (pickedFileList!=null){
                    handlePickedFiles(pickedFileList)
                }
            }
        }
        if (savedInstanceState == null) {
            // A missing argument, or missing arguments, counts as true, so by default a stored
            // draft is offered.
            val saveLoadDraft = arguments?.getBoolean(KEY_LOAD_DRAFT) ?: true
            if (saveLoadDraft) {
                val draft = AppSession.userData.momentDraft
                // Tags load at once only when there is no draft; when there is one, restoreDraft
                // loads them after the dialog is answered.
                if (draft == null) {
                    loadMomentTags()
                }else{
                    val hostActivity = requireActivity() as? BaseActivity
                    // When the host is not a BaseActivity, no dialog is shown and no tag query
                    // starts here.
                    if (hostActivity!=null){
                        val title = ContextCompat.getString(requireContext(), R.string.text_moment_draft_title)
                        val msg = ContextCompat.getString(
                            requireContext(),
                            R.string.text_moment_draft_msg
                        )
                        val pos = ContextCompat.getString(requireContext(), R.string.text_restore)
                        MessageDialog(
                            hostActivity, title, msg, pos, InputClickListener(
                                1, this, draft
                            )
                        ).show()
                    }
                }
            } else {
                val momentContent = arguments?.getString(KEY_MOMENT_CONTENT)
                if (momentContent!=null){
                    binding.contentInput.setText(momentContent)
                }
                val tag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable(KEY_TAG, TagVo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable<TagVo>(KEY_TAG)
                }
                if (tag!=null){
                    // A tag passed in at launch is marked selected before it is set, so the
                    // publish check sees a selected tag.
                    tag.selected=true
                    val tagList = ListUtils2.listOf(tag)
                    binding.tagSelectLayout.setTags(tagList)
                }
                val resourceList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelableArrayList(KEY_RESOURCES, MomentResourceVo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelableArrayList<MomentResourceVo>(KEY_RESOURCES)
                }
                if (resourceList!=null){
                    mediaResources.addAll(resourceList)
                    refreshResourceViews()
                }
                // loadMomentTags skips the query when the launch tag is already selected.
                loadMomentTags()
            }
        }else{
            // Reached when state is restored; the query is skipped when the restored tags include
            // a selected one.
            loadMomentTags()
        }
    }
    /**
     * Sorts picked files by MIME prefix, checked without case; files that are neither images nor
     * videos are dropped.
     */
    private fun handlePickedFiles(resultFileList: List<IMFile>) {
        val videoList = ArrayList<IMFile>()
        val imageList = ArrayList<IMFile>()
        for (file in resultFileList) {
            if (StringUtils2.startsWith(file.mimeType, "image", true)) {
                imageList.add(file)
            } else if (StringUtils2.startsWith(file.mimeType, "video", true)) {
                videoList.add(file)
            }
        }
        if (videoList.isNotEmpty()){
            showLoading()
            val resourceRefreshSubscriber = ResourceRefreshSubscriber(this)
            val videoRef = Ref.IntRef()
            // The start index is the list size before the new items are added; for example, with 3
            // resources attached the new videos start at 3.
            videoRef.element = mediaResources.size
            Flowable.just(videoList).flatMap(DelegatingCallable(
                VideoThumbnailTask(
                    this,
                    videoRef
                ),
                7
            ).asFlatMapper<ArrayList<IMFile>, List<MomentResourceVo>>()).compose(RxTransform.flowableToMain()).subscribe(resourceRefreshSubscriber)
            // Registering the subscriber with the fragment's subscriber list lets the base class
            // manage it with the others.
            addSubscriber(resourceRefreshSubscriber)
        }
        // Images get their own flow and subscriber, so a mixed pick runs two loading operations.
        if (imageList.isNotEmpty()){
            showLoading()
            val resourceListSubscriber = ResourceListSubscriber(this)
            val imageStartIndex = Ref.IntRef()
            imageStartIndex.element = mediaResources.size
            Flowable.just(imageList).flatMap(TabActionWrapper(
                ImageThumbnailTask(
                    this,
                    imageStartIndex
                ),
                6
            ).asFlatMapper<ArrayList<IMFile>, List<MomentResourceVo>>()).compose(RxTransform.flowableToMain()).subscribe(resourceListSubscriber)
            addSubscriber(resourceListSubscriber)
        }
    }
    private fun loadMomentTags() {
        // The query runs only when no tag is selected yet, so a restored or passed-in tag is never
        // replaced.
        if (binding.tagSelectLayout.selectedTag == null) {
            val momentTagSubscriber = object : BaseSubscriber<QueryMomentTagsRes>() {
                override fun onNext(res: QueryMomentTagsRes) {
                    // The first returned tag becomes the default selection before the list is
                    // shown; an empty list selects nothing.
                    val topTag = ListUtils2.first(res.tags)
                    topTag?.selected=true
                    binding.tagSelectLayout.setTags(res.tags)
                }
            }
            // Requests tags with the arguments 10 and 0, and the result is delivered on the main
            // thread.
            AppSession.momentTagApi.queryTags(10, 0)
                .compose(RxTransform.flowableToMain()).subscribe(momentTagSubscriber)
            addSubscriber(momentTagSubscriber)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // A picker request still pending when the fragment is destroyed has its callback cancelled
        // by id.
        pickTaskId?.let {
            IMUIManager.getMediaProvider()?.cancelCallBackByTaskId(it)
        }
    }
    private fun launchMediaPicker() {
        // The configured size falls back to 2097152 and is divided by 1024 before it reaches the
        // picker, so the default becomes 2048.
        val maxSourceSize = AppSession.config?.sourceMaxSize ?: 2097152
        // Free slots out of nine; for example, 4 attached resources leave 5, and a full grid opens
        // no picker.
        val allowedCount = MAX_RESOURCE_SIZE - mediaResources.size
        if (allowedCount > 0) {
            val imContentResult = object : IMContentResult {
                override fun onResult(resultFileList: List<IMFile>) {
                    onMediaPicked(this@MomentPublishFragment,resultFileList)
                }

                override fun onCancel() {
                    showMessageRes(R.string.cancelled)
                }
            }
            val elapsedRealtime = System.currentTimeMillis()
            // Stored before the call so onSaveInstanceState can save it if the activity is
            // recreated while the picker is open.
            pickTaskId="${elapsedRealtime}"
            IMUIManager.getMediaProvider()?.pickImage(
                pickTaskId!!,
                requireActivity(),
                maxSourceSize/1024,
                allowedCount,
                true,
                imContentResult
            )
        }
    }
    /**
     * Rebuilds the media grid from scratch on every change, placing each tile with absolute
     * margins inside a RelativeLayout.
     */
    private fun refreshResourceViews() {
        binding.contentLayout.removeAllViews()
        // a video replaces all other resources and takes the only slot
        val videoResource = mediaResources.firstOrNull { it.contentType == ContentType.Video.value }
        val maxAllowed: Int
        if (videoResource != null) {
            mediaResources.clear()
            mediaResources.add(videoResource)
            maxAllowed = 1
        } else {
            maxAllowed = MAX_RESOURCE_SIZE
        }
        // Three square tiles fit per row with two gaps between them. For example, at density 3 on
        // a 1080 px screen the spacing is 27, the content width is 1080 - 168 = 912, and the tile
        // size is (912 - 54) / 3 = 286.
        val spacing = AppUtils.dp2px(9f)
        val contentWidth = AppUtils.instance().screenWidth - AppUtils.dp2px(56f)
        val itemSize = (contentWidth - spacing*2) / 3
        var posX = 0
        var posY = spacing
        mediaResources.forEach { data ->
            if (posX + itemSize > contentWidth) {
                posY += spacing + itemSize
                posX = 0
            }
            val resourceView = MomentResourceView(requireContext())
            val layoutParams = RelativeLayout.LayoutParams(itemSize, itemSize).apply {
                leftMargin = posX
                topMargin = posY
            }
            binding.contentLayout.addView(resourceView, layoutParams)
            resourceView.bind(data)
            resourceView.setActionListener(object : ActionListener {
                override fun onAction(data: Any, action: String, view: View?) {
                    // Tiles report actions as strings: "del" removes the resource and "preview"
                    // opens the viewer, but only when a view is passed.
                    when (action) {
                        "del" -> (data as? MomentResourceVo)?.let { removeResource(this@MomentPublishFragment, it) }
                        "preview" -> (data as? MomentResourceVo)?.let {
                            if (view != null) {
                                previewMedia(this@MomentPublishFragment, it, view)
                            }
                        }
                    }
                }
            })
            posX += spacing + itemSize
        }
        // The add tile follows the last media tile, wrapping the same way, and is left out once
        // the limit is reached, so a video hides it.
        if (mediaResources.size < maxAllowed) {
            if (posX + itemSize > contentWidth) {
                posY += spacing + itemSize
                posX = 0
            }
            val addView = AppendixInput(requireContext())
            addView.setOnClickListener(SecondaryClickRouter(this, 7))
            val addParams = RelativeLayout.LayoutParams(itemSize, itemSize).apply {
                leftMargin = posX
                topMargin = posY
            }
            binding.contentLayout.addView(addView, addParams)
        }
        // Media changes also re-check the publish state.
        updatePublishButton()
    }
    private fun setLocation(location: LocationVo){
        // Setting the location re-checks the publish state, although the check itself does not use
        // the location.
        binding.locationSelect.location=location
        updatePublishButton()
    }
    private fun updatePublishButton(){
        // Publishing needs a selected tag and text that is not empty; media, location and gift do
        // not count here.
        if (binding.tagSelectLayout.selectedTag==null||binding.contentInput.text.length<=0){
            binding.emojiText.alpha=0.5f
            binding.emojiText.isClickable=false
        }else{
            binding.emojiText.alpha=1f
            binding.emojiText.isClickable=true
        }
    }
    companion object{
        private const val MAX_RESOURCE_SIZE=9
        private const val KEY_TAG="initTag"
        private const val KEY_MOMENT_CONTENT="initContent"
        private const val KEY_RESOURCES="initResources"
        private const val KEY_LOAD_DRAFT="loadDraft"
        private const val KEY_PICK_MEDIA_TASK_ID = "pickMediaTaskId"
        private const val KEY_SELECTED_TAG = "selectedTags"
        private const val KEY_CONTENT="content"
        private const val KEY_MEDIA_RESOURCE = "mediaResources"
        private const val KEY_LOCATION = "location"
        private const val KEY_GIFT = "gift"
        /**
         * Handlers in this object take the fragment as a parameter and reach its private binding
         * and list directly.
         */
        fun onCloseClick(fragment: MomentPublishFragment,v: View){
            // Saves the draft only on the confirm button (MessageDialog's item_title_text). Any other
            // view clears the draft.
            // Location is not part of the draft, and the screen closes either way.
            if (v.id==R.id.item_title_text){
                val selectedTag = fragment.binding.tagSelectLayout.selectedTag
                val inputText = fragment.binding.contentInput.text
                val gift = fragment.binding.lockLayout.gift
                val draft = MomentDraft(inputText, fragment.mediaResources,selectedTag,gift )
                AppSession.userData.saveMomentDraft(draft)
            }else{
                AppSession.userData.saveMomentDraft(null)
            }
            fragment.requireActivity().finish()
        }
        fun onBackPressed(fragment: MomentPublishFragment, callback: OnBackPressedCallback){
            // The exit dialog appears only when there is text or media; a tag, gift or location
            // alone lets the screen finish at once.
            if (!TextUtils.isEmpty(fragment.binding.contentInput.text)||fragment.mediaResources.isNotEmpty()){
                MessageDialog(
                    fragment.requireContext(),
                    ContextCompat.getString(fragment.requireContext(), R.string.text_exit_title),
                    ContextCompat.getString(fragment.requireContext(), R.string.text_exit_message),
                    ContextCompat.getString(fragment.requireContext(), R.string.text_save_and_exit),
                    ClickDispatcher2(fragment, 11)
                ).show()
            }else{
                fragment.requireActivity().finish()
            }
        }

        fun openLocationPicker(fragment: MomentPublishFragment){
            // With no location set, a tap only runs the permission check and returns, so the
            // search sheet opens on a later tap, once a location is set.
            if (fragment.binding.locationSelect.location==null){
                fragment.checkLocationPermission()
                return
            }
            val location = fragment.binding.locationSelect.location
            val args = Bundle().apply {
                putParcelable("location", location)
            }
            // The search sheet is 550 dp tall and starts from the current location passed in the
            // arguments.
            SheetContainerFragment.Launcher.show(
                fragment.requireActivity(),
                LocationSearchFragment::class.java,
                "showLocationSelectDialog",
                AppUtils.dp2px(550f),
                args
            )
        }
        /**
         * Returns without a message when there is no selected tag or no text, the same conditions
         * that disable the publish control.
         */
        fun publishMoment(fragment: MomentPublishFragment){
            val resourceList = fragment.mediaResources
            val tag = fragment.binding.tagSelectLayout.selectedTag
            if (tag==null){
                return
            }
            val content = fragment.binding.contentInput.text
            if (content.isEmpty()){
                return
            }
            // The type goes from Text, to Image when any resource exists, to Video when any
            // resource is a video; for example, one image and one video gives Video.
            var type=ContentType.Text.value
            if (resourceList.isNotEmpty()){
                type = ContentType.Image.value
            }
            for (resource in resourceList) {
                if (resource.contentType == ContentType.Video.value){
                    type = ContentType.Video.value
                }
                // A resource whose thumbnail or content does not start with http is taken as still
                // uploading, and publishing stops with a message.
                if (!StringUtils2.startsWith(
                        resource.thumbnail,
                        "http",
                        false
                    ) || !StringUtils2.startsWith(resource.content, "http", false)){
                    fragment.showMessageRes(R.string.publish_uploading)
                    return
                }
            }
            // A gift needs attached media, so a text-only moment with a gift is rejected.
            if (fragment.binding.lockLayout.gift != null && type == ContentType.Text.value) {
                fragment.showMessageRes(R.string.unlock_type_error)
                return
            }
            fragment.showLoading()
            val finishSubscriber = FinishSubscriber(fragment)
            // The request carries exactly one tag, and the gift only by its id.
            val postMomentReq = PostMomentReq(
                content,
                type,
                fragment.binding.locationSelect.location,
                resourceList,
                ListUtils2.listOf(tag),
                fragment.binding.lockLayout.gift?.id
            )
            AppSession.momentApi.postMoment(postMomentReq).compose(RxTransform.flowableToMain())
                .subscribe(finishSubscriber)
            fragment.addSubscriber(finishSubscriber)
        }
        fun setGift(fragment: MomentPublishFragment,gift: GiftVo?){
            fragment.binding.lockLayout.gift=gift
        }
        fun onTagsSelected(fragment: MomentPublishFragment,tags: List<TagVo>){
            // Every incoming tag is marked selected before the layout replaces its tags with this
            // list.
            for (tag in tags) {
                tag.selected=true
            }
            fragment.binding.tagSelectLayout.setTags(tags)
            fragment.updatePublishButton()
        }

        fun onAddMediaClick(fragment: MomentPublishFragment){
            val mediaResources = fragment.mediaResources
            // With no media, a sheet offers two options; with media present, the choice is already
            // fixed by what is attached.
            if (mediaResources.isEmpty()) {
                val takePhoto = ContextCompat.getString(fragment.requireContext(), R.string.take_photo)
                val choosePick = ContextCompat.getString(fragment.requireContext(), R.string.choose_picture)
                ListBottomSheet.Launcher.show(
                    fragment.requireActivity(),
                    ListUtils2.listOf(takePhoto, choosePick),null
                ) { item: String ->
                    onAddMediaOptionSelected(choosePick, fragment, takePhoto, item)
                }
                return
            }
            val hasVideo = mediaResources.any {
                it.contentType == ContentType.Video.value
            }
            // A video fills the only slot, so further taps do nothing.
            if (hasVideo) {
                return
            }
            fragment.launchMediaPicker()
        }
        fun removeResource(fragment: MomentPublishFragment,data: MomentResourceVo) {
            val resourceList = fragment.mediaResources
            if (resourceList.isEmpty()){
                return
            }
            // indexOf matches by equals, so only the first equal resource is removed; a resource
            // that is not in the list is ignored.
            val removeIndex = resourceList.indexOf(data)
            if (removeIndex<0||removeIndex>=resourceList.size){
                return
            }
            resourceList.removeAt(removeIndex)
            fragment.refreshResourceViews()
        }

        fun onLocationSelected(fragment: MomentPublishFragment,location: LocationVo){
            fragment.setLocation(location)
        }
        @JvmStatic
        fun restoreDraft(fragment: MomentPublishFragment,data: MomentDraft,view: View){
            // Only the dialog's confirm view restores the draft; any other view discards it.
            if (view.id==R.id.item_title_text){
                fragment.mediaResources.addAll(data.resourceList)
                fragment.binding.contentInput.setText(data.content)
                val tag = data.tag
                if (tag!=null){
                    fragment.binding.tagSelectLayout.setTags(ListUtils2.listOf(tag))
                }
                val gift = data.gift
                if (gift != null) {
                    fragment.binding.lockLayout.gift = gift
                }
                fragment.refreshResourceViews()
            }
            // The stored draft is cleared either way, and tags load afterwards; this call is
            // skipped when the restored tag already counts as selected.
            AppSession.userData.saveMomentDraft(null)
            fragment.loadMomentTags()
        }
        fun onMediaPicked(fragment: MomentPublishFragment,resultFileList: List<IMFile>) {
            fragment.handlePickedFiles(resultFileList)
        }
        @JvmStatic
        fun addResources(fragment: MomentPublishFragment, resources: List<@JvmWildcard MomentResourceVo>) {
            // Appended resources go through refreshResourceViews, which keeps only the first video
            // when any video is present.
            fragment.mediaResources.addAll(resources)
            fragment.refreshResourceViews()
        }
        /**
         * Called with the choose-picture label as string and the take-photo label as choosePick.
         */
        fun onAddMediaOptionSelected(
            string: String,
            fragment: MomentPublishFragment,
            choosePick: String,
            item: String
        ) {
            // Picking the option that equals string opens the image picker through
            // launchMediaPicker.
            if (item == string) {
                fragment.launchMediaPicker()
            } else if (item == choosePick) {
                val fileSelectCallback = FileSelectCallback(fragment)
                val elapsedRealtime = System.currentTimeMillis()
                fragment.pickTaskId="${elapsedRealtime}"
                // The other option asks for one video with the value 60, under a new task id
                // stored on the fragment.
                IMUIManager.getMediaProvider()?.pickVideo(
                    fragment.pickTaskId!!,
                    fragment.requireActivity(),
                    60,
                    1,
                    fileSelectCallback
                )
            }
        }
        fun previewMedia(fragment: MomentPublishFragment,data: MomentResourceVo,clickedView: View){
            val resourceList = fragment.mediaResources
            if (resourceList.isEmpty()){
                return
            }
            // Every attached resource is converted for the viewer, so the preview can move between
            // all of them.
            val mediaList = resourceList.map {
                it.toMediaModel()
            }
            // last resource with the same thumbnail, first one if none matches
            val initialInt = resourceList.indexOfLast { it.thumbnail == data.thumbnail }.coerceAtLeast(0)
            MediaPreviewActivity.start(
                fragment.requireActivity(),
                clickedView, initialInt, mediaList, false, 48
            )
        }
        fun onContentChanged(fragment: MomentPublishFragment){
            fragment.updatePublishButton()
        }
    }

}
