/*
 * Builds a screen for reporting a user, moment, group, plot, SolreTix or LantaRia. The intent's
 * "reportType" picks which parcelable extra is read, which preview card is shown and which title
 * is used. The user picks reasons from a tag list, types a description and attaches up to three
 * uploaded images. The attachment list, selected tags and text survive recreation through the
 * saved-instance bundle. The submit control's alpha acts as its enabled flag: updateSubmitButton
 * sets it, and submitReport checks it before posting a PostFeedbackReportReq through feedbackApi.
 */
package com.veldevio.sirius.ui.setting

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.AppSession
import app.EntityType
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.feedback.vo.PostFeedbackReportReq
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.base.BaseMediaUploadActivity
import com.veldevio.sirius.ui.component.widget.AppendixInput
import com.veldevio.sirius.ui.component.widget.AttachImageLayout
import com.veldevio.sirius.ui.component.widget.MaxCountEditText
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.ReportBinding
import app.ui.handlers.ActionClickRouter
import media.MediaType
import app.settings.handlers.GroupActionClickListener
import java.util.ArrayList

class ReportActivity : BaseMediaUploadActivity() {

  /**
   * Stays null unless the extra matching the report type is present, and submitReport sends
   * nothing while it is null.
   */
  private var reportTargetId: Long? = null
  private lateinit var binding: ReportBinding
  /**
   * The order of these labels defines the tag indexes that are saved and restored through the
   * "selected" key.
   */
  private val labels: ArrayList<String> = ArrayList()
  /**
   * The cap is enforced twice: onMediaUrlSelected ignores extra URLs, and renderAttachments hides
   * the add tile once it is reached.
   */
  private val maxAttachments: Int = 3
  /**
   * Holds the URLs passed to onMediaUrlSelected, in the order they arrive.
   */
  private val attachments: ArrayList<String> = ArrayList()
  companion object {
    const val DEFAULT_TYPE = 0

    // These static accessors let the listener objects built with this activity reach its private
    // binding and its submit-state check.
    @JvmStatic
    fun getBinding(activity: ReportActivity): ReportBinding = activity.binding

    /** The text changed: rechecks whether the report may be sent. */
    @JvmStatic
    fun onContentChanged(activity: ReportActivity) {
      activity.updateSubmitButton()
    }

  }

  override fun getToolbar(): Toolbar {
    return binding.titleBar.toolbar
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The binding is assigned before super.onCreate, so getToolbar, which reads this lateinit
    // field, works from that point on.
    binding = ReportBinding.inflate(layoutInflater)
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    labels.add(ContextCompat.getString(this, R.string.illegal_or_unlawful))
    labels.add(ContextCompat.getString(this, R.string.pornography_information))
    labels.add(ContextCompat.getString(this, R.string.violence_information))
    labels.add(ContextCompat.getString(this, R.string.adverse_information))
    labels.add(ContextCompat.getString(this, R.string.others))

    // The four colours go into one array, and that same array instance is added once per label, so
    // every tag is styled identically and tagBounds has exactly as many entries as labels.
    val color0 = AppSession.theme.color(2)
    val color1 = Color.TRANSPARENT
    val color2 = AppSession.theme.textColor(2)
    val color3 = AppSession.theme.tintColor()
    val tagBound = intArrayOf(color0, color1, color2, color3)
    val tagBounds = ArrayList<IntArray>()
    for (tag in labels) {
      tagBounds.add(tagBound)
    }

    //设置背景颜色
    binding.tagContainer.setBackgroundColor(AppSession.theme.color(1))

    binding.tagContainer.setTags(labels, tagBounds)
    binding.tagContainer.setOnTagClickListener(ReportTagClickListener(this))
    binding.frameContainer.setShape(AppSession.theme.color(1), floatArrayOf(10.0f, 10.0f, 10.0f, 10.0f), false)
    com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.labelC)
    com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.labelB)
    com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.labelA)
    MaxCountEditText.setup(
        binding.inputText,
        ContextCompat.getString(this, R.string.report_hint),
        500,
        AppSession.theme.textColor(3),
        null,
        AppSession.theme.textColor(1),
        14,
        424)
    binding.inputText.setTextChangeListener(ReportDialogCallback(this))
    // The counter starts at zero, for example "0" of "3"; renderAttachments rewrites it after
    // every change.
    binding.labelA.text = String.format(ContextCompat.getString(this, R.string.attach_image_sum), 0, maxAttachments)
    binding.labelD.setShape(AppSession.theme.tintColor(), floatArrayOf(21.0f, 21.0f, 21.0f, 21.0f), false)
    binding.headerLayout.setShape(AppSession.theme.color(1), floatArrayOf(10.0f, 10.0f, 10.0f, 10.0f), false)
    // labelD serves as the submit control, and its alpha doubles as the enabled state that
    // submitReport checks.
    binding.labelD.setOnClickListener(GroupActionClickListener(this, 0))
    // This first render runs with an empty list, so it shows only the add tile and leaves the
    // submit control dimmed.
    renderAttachments()

    // If the type matches none of the branches below, every preview card stays hidden and
    // reportTargetId stays null.
    val type = intent.getIntExtra("reportType", 0)

    if(type==EntityType.User.value){
      // On API 33 and later the class-typed getParcelableExtra is used; older versions fall back
      // to the untyped overload.
      val user = if(Build.VERSION.SDK_INT >= 33){
        intent.getParcelableExtra("user", BasisUserVo::class.java)
      }else{
        intent.getParcelableExtra<BasisUserVo>("user")
      }
      if(user!=null){
        binding.userReport.visibility = View.VISIBLE
        binding.userReport.bindUser(user)
        reportTargetId = user.id
      }
    }else if(type==EntityType.Moment.value){
      val moment = if(Build.VERSION.SDK_INT >= 33){
        intent.getParcelableExtra("moment", MomentVo::class.java)
      }else{
        intent.getParcelableExtra<MomentVo>("moment")
      }
      if(moment!=null){
        binding.momentReport.visibility = View.VISIBLE
        binding.momentReport.bindMoment(moment)
        reportTargetId = moment.id
      }
    }else if(type==EntityType.Group.value){
      val group = if(Build.VERSION.SDK_INT >= 33){
        intent.getParcelableExtra("group", GroupVo::class.java)
      }else{
        intent.getParcelableExtra<GroupVo>("group")
      }
      if(group!=null){
        binding.groupReport.visibility = View.VISIBLE
        binding.groupReport.bindGroup(group)
        reportTargetId = group.id
      }
    }else if(type==EntityType.Plot.value){
      val plot = if(Build.VERSION.SDK_INT >= 33){
        intent.getParcelableExtra("plot", PlotVo::class.java)
      }else{
        intent.getParcelableExtra<PlotVo>("plot")
      }
      if(plot!=null){
        binding.plotReport.visibility = View.VISIBLE
        binding.plotReport.bindPlot(plot)
        reportTargetId = plot.id
      }
    }else if(type==EntityType.SolreTix.value){
      val solreTix = if(Build.VERSION.SDK_INT >= 33){
        intent.getParcelableExtra("solreTix", SolreTixVo::class.java)
      }else{
        intent.getParcelableExtra<SolreTixVo>("solreTix")
      }
      if(solreTix!=null){
        binding.solreTixReport.visibility = View.VISIBLE
        binding.solreTixReport.bindSolreTix(solreTix)
        reportTargetId = solreTix.id
      }
    }else if(type==EntityType.LantaRia.value){
      val lantaRia = if(Build.VERSION.SDK_INT >= 33){
        intent.getParcelableExtra("lantaRia", LantaRiaVo::class.java)
      }else{
        intent.getParcelableExtra<LantaRiaVo>("lantaRia")
      }
      if(lantaRia!=null){
        binding.lantaRiaReport.visibility = View.VISIBLE
        binding.lantaRiaReport.bindLantaRia(lantaRia)
        reportTargetId = lantaRia.id
      }
    }

    // renderAttachments has already run with an empty list, so the restored URLs need a second
    // render.
    if(savedInstanceState!=null){
      val attachments = savedInstanceState.getStringArrayList("attachments")
      if(attachments!=null){
        this.attachments.addAll(attachments)
        renderAttachments()
      }
      val content = savedInstanceState.getString("content")
      if(content!=null){
        binding.inputText.setText(content)
      }
      val selectedIndexes = savedInstanceState.getIntegerArrayList("selected")
      if(selectedIndexes!=null){
        for(index in selectedIndexes){
          // Skips any saved index that is outside the current label list.
          if(index < labels.size){
            binding.tagContainer.selectTag(index)
          }
        }
      }
      // Runs once after both the text and the tags are restored, so the submit control's state
      // reflects the restored input.
      updateSubmitButton()
    }

  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // These keys must match the ones read back in onCreate.
    outState.putStringArrayList("attachments", attachments)
    outState.putIntegerArrayList("selected", binding.tagContainer.getSelectedIndexes())
    outState.putString("content", binding.inputText.text.toString())
  }

  override fun getTitleText(): String {
    // Uses the same type switch as onCreate; an unknown type gives an empty title.
    val type = intent.getIntExtra("reportType", 0)
    return when(type){
      EntityType.User.value -> ContextCompat.getString(this, R.string.accuse)
      EntityType.Moment.value -> ContextCompat.getString(this, R.string.report_moment)
      EntityType.Group.value -> ContextCompat.getString(this, R.string.report_group)
      EntityType.SolreTix.value -> ContextCompat.getString(this, R.string.report_plot_template)
      EntityType.Plot.value -> ContextCompat.getString(this, R.string.report_plot)
      EntityType.LantaRia.value -> ContextCompat.getString(this, R.string.repor_smart_entity)
      else -> ""
    }

  }

  override fun getUploadDirectory(): String {
    return "report"
  }

  override fun getMaxSelectCount(): Int? {
    return 300
  }

  override fun onMediaUrlSelected(url: String) {
    // For example, a fourth URL arriving while three are attached is dropped without any feedback.
    if(attachments.size >= maxAttachments){
      return
    }
    attachments.add(url)
    renderAttachments()
  }

  fun submitReport(){
    // The submit button stays dimmed until a reason is selected and content is entered
    if(binding.labelD.alpha < 1.0f){
      return
    }
    val targetId = reportTargetId ?: return
    // Serializes the list as a JSON array of strings, for example ["a","b"]; an empty list becomes
    // "[]".
    val attachmentsJson = Gson().toJson(attachments)
    var reasons = ""
    // Joins the selected tags with ", ", so tags A and B become "A, B".
    for((i, tag) in binding.tagContainer.getSelectedTags().withIndex()){
      reasons += if(i != 0) ", $tag" else tag
    }
    val content = binding.inputText.text.toString()
    val type = intent.getIntExtra("reportType", 0)
    val req = PostFeedbackReportReq(type, targetId, reasons, content, attachmentsJson)
    showLoadingDialog()
    val subscriber = ReportSubscriber(this)
    AppSession.feedbackApi.postFeedbackReport(req)
      .compose(RxTransform.flowableToMain())
      .subscribe(subscriber)
    // The subscriber is passed to the base class's addSubscriber after the request is subscribed.
    addSubscriber(subscriber)
  }

  private fun renderAttachments(){
    // Rebuilds the whole row on every call, so delete and add only need to change the list and
    // call this again.
    binding.headerLayout.removeAllViews()
    // The tile width is the screen width minus 16dp padding on each side and four 10dp gaps,
    // divided by three. For example, at 1080px wide with 3px per dp: (1080 - 96 - 120) / 3 =
    // 288px.
    val size = (((AppUtils.instance().screenWidth - (AppUtils.dp2px(16f) * 2)) - (AppUtils.dp2px(10f) * 4)) / 3.0).toInt()

    for(attachment in attachments){
      val attachImage = AttachImageLayout(this)
      var layoutParams = LinearLayout.LayoutParams(size, size)
      layoutParams.marginStart = AppUtils.dp2px(5f)
      layoutParams.marginEnd = AppUtils.dp2px(5f)
      attachImage.layoutParams = layoutParams
      binding.headerLayout.addView(attachImage)
      attachImage.setImageUrl(attachment)
      // The tile's data is its URL. "delete" removes the first equal entry from the list and
      // re-renders. "preview" opens all attachments at the tapped one's index; if the same URL
      // appears twice, the later index wins because the loop keeps overwriting it.
      attachImage.setActionListener { data, action, view ->
        val path = data as? String ?: return@setActionListener
        when(action){
          "delete" -> {
            attachments.remove(path)
            renderAttachments()
          }
          "preview" -> {
            if(view!=null){
              val medias = ArrayList<MediaModel>()
              var index = 0
              for((i, src) in attachments.withIndex()){
                medias.add(MediaModel(MediaType.Image.value, src, src, AppUtils.instance().screenWidth, AppUtils.instance().screenHeight, 0))
                if(path==src){
                  index = i
                }
              }
              MediaPreviewActivity.start(this, view, index, medias, false)
            }
          }
        }
      }
    }

    binding.labelA.text = java.lang.String.format(ContextCompat.getString(this, R.string.attach_image_sum), attachments.size, maxAttachments)

    // At three attachments no add tile is added, so no further picks can start from this row.
    if(attachments.size < maxAttachments){
      val appendixInput = AppendixInput(this)
      val layoutParams = LinearLayout.LayoutParams(size, size)
      layoutParams.marginStart = AppUtils.dp2px(5f)
      layoutParams.marginEnd = AppUtils.dp2px(5f)
      appendixInput.layoutParams = layoutParams
      binding.headerLayout.addView(appendixInput)
      appendixInput.setOnClickListener(ActionClickRouter(this, 1))
    }

    // Attachments do not affect the submit state, but recomputing it here keeps it current after
    // every render.
    updateSubmitButton()
  }

  /**
   * Needs at least one selected reason and non-empty text; otherwise the alpha is 0.5, which
   * submitReport treats as disabled.
   */
  private fun updateSubmitButton(){
    val selectedTags = binding.tagContainer.getSelectedTags()
    val content = binding.inputText.text
    if(selectedTags.size<=0 || content.isEmpty()){
      binding.labelD.alpha = 0.5f
      return
    }
    binding.labelD.alpha = 1.0f
  }

}
