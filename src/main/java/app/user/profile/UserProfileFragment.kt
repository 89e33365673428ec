/*
 * Shows a user's profile, read from the parcelable "userVo" argument: a header with avatar,
 * nickname and background, a relation line for other users, extra-info tags and a five-page tab
 * pager. initView builds the views and listeners, and initData starts the Glide background preload
 * and the network queries. Listeners and subscribers report back through companion functions that
 * reach the private state. The contact field gates the follow, chat and menu actions, and
 * needsReload lets onUserChanged defer a redraw until onResume.
 */
package app.user.profile

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ContactRelation
import app.EventType
import app.contact.BaseContactFragment
import app.emoji.ui.SwitchObserver
import app.glide.options.WindowUtils
import app.mapper.ListUtils2
import theme.ThemeColorProvider
import app.ui.binding.UserProfileBinding
import app.ui.handlers.ActivityClickDispatcher
import app.ui.handlers.ClickDispatcher2
import app.ui.handlers.DelegatingHandler
import app.ui.handlers.NavigationClickListener
import app.listener.ActionListener
import app.user.adapters.ProfileTabAdapter
import app.callback.ClickCallback
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.repository.api.login.vo.UserVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.repository.api.user.vo.QueryUsersRes
import io.reactivex.Flowable
import com.veldevio.sirius.repository.api.user.vo.UserExtraInfoVo
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.veldevio.sirius.ui.user.UserInfoEditActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.base.utils.ShapeUtils
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.utils.withAlpha

public class UserProfileFragment : BaseContactFragment() {

  /**
   * Assigned in onCreateView; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var binding : UserProfileBinding

  /**
   * Set by onUserChanged and cleared by onResume after it redraws the name and preview.
   */
  private var needsReload: Boolean = false

  /**
   * Stays null until updateContact sets it; while it is null, onContactLoaded ignores updates and
   * the follow, chat and menu actions do nothing.
   */
  private var contact: Contact? = null


  public override fun initView() {
    val activity = requireActivity()
    val h = WindowUtils.getStatusBarHeight(activity)
    val layoutParams = binding.divider.layoutParams
    layoutParams.height = h
    binding.divider.setLayoutParams(layoutParams)
    // Header content starts below the status bar plus a 48dp toolbar; a 72px status bar at density
    // 3 gives 144 + 72 = 216px, and the same value goes to the offset listener.
    val offset = AppUtils.dp2px(48f) + h
    binding.appBar.setPadding(0, offset, 0, 0)
    binding.appBar.addOffsetListener(
        AppBarOffsetListener(
            this,
            offset,
        ),
    )
    val theme: ThemeColorProvider = AppSession.shallowTheme
    binding.idText.setTextColor(theme.textColor(7))
    var d = AppSession.darkTheme
    binding.backgroundImage.setImageDrawable(d.drawable(R.drawable.bg_profile_header))
    binding.backgroundImage.setOnClickListener(ClickCallback(this, 4))
    binding.avatarImage.setOnClickListener(ActivityClickDispatcher(this, 7))
    binding.previewLayout.setImageLoader(object : ActionListener {
      override fun onAction(data: Any, key: String, view: View?) {
        if (key == "avatar" && view != null) {
          showProfileImages(this@UserProfileFragment, view)
        }
      }
    })
    // Own profile gets the default avatar. Otherwise the avatar is hidden when the session user
    // resolves through findUserById; if not, the alternate avatar shows along with the rounded,
    // clickable name and relation chips.
    if (isSelf()) {
      binding.avatarImage.setImageDrawable(AppSession.darkTheme.drawable(R.drawable.ic_avatar_boy))
    } else if (fun(): Boolean {
          val vo = AppSession.userData.user
          return run {
            if (vo != null) {
              val result = AppSession.findUserById(vo.id)
              return@run result
            } else {
              return@run null
            }
          } != null
        }()) {
      binding.avatarImage.setVisibility(View.GONE)
    } else {
      binding.avatarImage.setImageDrawable(AppSession.darkTheme.drawable(R.drawable.ic_avatar_girl))
      binding.infoLayout.setVisibility(View.VISIBLE)
      TextStyles.applyStyle(1, binding.nameText)
      val shallowTheme = AppSession.theme
      binding.nameText.setShape(shallowTheme.backgroundColor(1), floatArrayOf(21f, 21f, 21f, 21f), false)

      binding.descText.setTextColor(-1)
      val descTheme = AppSession.theme
      binding.descText.setShape(descTheme.tintColor(), floatArrayOf(21f, 21f, 21f, 21f), false)

      binding.nameText.setOnClickListener(ClickDispatcher2(this, 6))
      binding.descText.setOnClickListener(
          NavigationClickListener(
              this,
              6,
          ),
      )
    }
    // Tabs are built only when a user argument exists; the five titles are in page order.
    val user = getUserArgument()
    if (user != null) {
      val titles = ListUtils2.fromArray(arrayOf(ContextCompat.getString(requireContext(), R.string.profile_tab_moments), ContextCompat.getString(requireContext(), R.string.profile_tab_plots), ContextCompat.getString(requireContext(), R.string.profile_tab_characters), ContextCompat.getString(requireContext(), R.string.profile_tab_gifts), ContextCompat.getString(requireContext(), R.string.profile_tab_templates)))
      val shallow = AppSession.theme
      binding.tabLayout.setShape(shallow.backgroundColor(2), floatArrayOf(20f, 20f, 0f, 0f), false)
      binding.viewPager.setAdapter(
          ProfileTabAdapter(
              user,
              this,
          ),
      )
      // 0 is ViewPager2's horizontal orientation; removeAllTabs clears old tabs before the
      // mediator adds one per page.
      binding.viewPager.setOrientation(0)
      binding.tabLayout.removeAllTabs()
      val tabLayout = binding.tabLayout
      val callback = TabConfigStrategy(0, this, titles)
      TabLayoutMediator(tabLayout, binding.viewPager, callback).attach()
      binding.tabLayout.addOnTabSelectedListener(TabSelectedListener())
      // ViewPager2's first child is its internal RecyclerView; overscroll mode 2 (never) removes
      // the edge effect, and nested scrolling is enabled on it.
      val item = binding.viewPager.getChildAt(0)
      if (item is RecyclerView) {
        item.setOverScrollMode(2)
      }
      val child = binding.viewPager.getChildAt(0) as RecyclerView?
      if (child != null) {
        child.setNestedScrollingEnabled(true)
      }
    }
    binding.extraInfoLayout.setTagListener(IntimacyTabListener(this))
    // Draws the tinted gradient at once, so the header has a background before any image arrives.
    updateBackground(null)
  }

  public override fun initData() {
    refreshUserInfo()
    val user0 = getUserArgument()
    if (user0 != null) {
      // With no bgUrl only the gradient is drawn. Otherwise Glide preloads through the application
      // context, and BackgroundLoadListener hands the drawable, or null on failure, to
      // updateBackground.
      val avatar = user0.bgUrl
      if (avatar == null) {
        updateBackground(null)
      } else {
        val context = requireContext()
        Glide.with(context.applicationContext).asDrawable().load(user0.bgUrl).listener(BackgroundLoadListener(this)).preload()
      }
      val user = getUserArgument()
      if (user != null) {
        val sub = ExtraInfoSubscriber(this)
        val userId = user.id
        // Results reach ExtraInfoSubscriber on the main thread through flowableToMain; the
        // subscriber is also passed to addSubscriber.
        val single = AppSession.userApi.queryExtraInfo(userId, null).compose(RxTransform.flowableToMain())
        single.subscribe(sub)
        this.addSubscriber(sub)
      }
    }

    // Same test as initView's avatar branch: the contact is loaded only for another user's profile
    // when the session user does not resolve through findUserById.
    if (!isSelf()) {
      val vo = AppSession.userData.user
      if (vo == null || AppSession.findUserById(vo.id) == null) {
        val user = getUserArgument()
        if (user != null) {
          this.loadContact(user.id)
        }
      }
    }

    // Refreshing is opt-in through the needRefreshUser argument and is skipped when the shown id
    // equals IMCoreManager.uId.
    val needRefresh = arguments?.getBoolean("needRefreshUser") ?: false
    if (needRefresh) {
      val user = getUserArgument()
      if (user != null && user.id != IMCoreManager.uId) {
        val sub = UserLoadSubscriber(user, this)
        // The id is sent as a string; ProfileLoadFunction kind 0 writes the matching user into the
        // local user table and re-emits the whole response to UserLoadSubscriber.
        val single = AppSession.userApi.queryUsers(user.id.toString()).flatMap(DelegatingHandler<QueryUsersRes, Flowable<QueryUsersRes>>(ProfileLoadFunction(user, 0), 2)).compose(RxTransform.flowableToMain())
        single.subscribe(sub)
        this.addSubscriber(sub)
      }
    }
  }

  public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Every other member reads binding, so this assignment must come first.
    binding = UserProfileBinding.inflate(inflater, container)
    val view = binding.root

    return view
  }

  public override fun onContactLoaded(contact: Contact) {
    val currentContact = this.contact
    // Only an update for the contact already held is accepted: a held id 5 is replaced by a loaded
    // id 5, while id 6, or any contact while none is held, is ignored.
    if (currentContact != null && currentContact.id == contact.id) {
      this.contact = contact
      this.updateRelationText()
    }
  }

  public override fun onResume() {
    super.onResume()
    // Redraws once per onUserChanged call, after the fragment is visible again, then clears the
    // flag so later resumes do nothing.
    if (this.needsReload) {
      this.refreshUserInfo()
      this.needsReload = false
    }
  }

  override fun observeScrollToTop() {
    super.observeScrollToTop()
    XEventBus.observe(this, EventType.UserUpdate.value, SwitchObserver(this, 1))
  }

  /**
   * Unlike onContactLoaded, this sets the contact unconditionally, so it is what first enables the
   * contact-based actions.
   */
  public fun updateContact(contact: Contact) {
    this.contact = contact
    updateRelationText()
  }

  // True when the shown profile belongs to the logged-in user.
  private fun isSelf(): Boolean {
    val vo = AppSession.userData.user
    if (vo != null) {
      val user = getUserArgument()
      if (user != null && vo.id == user.id) {
        return true
      }
    }
    return false
  }

  private fun getUserArgument(): BasisUserVo? {
    // API 33 added the typed getParcelable, and earlier versions use the untyped call. Returns
    // null when there are no arguments or no userVo entry.
    if (Build.VERSION.SDK_INT >= 33) {
      return this.arguments?.getParcelable("userVo", BasisUserVo::class.java)
    } else {
      return this.arguments?.getParcelable("userVo")
    }
  }

  private fun refreshUserInfo() {
    val user = getUserArgument() ?: return
    val nickname = user.nickname
    binding.idText.setText(nickname)
    binding.previewLayout.bindUser(user)
  }

  private fun updateRelationText() {
    val currentContact = this.contact ?: return
    binding.infoLayout.setVisibility(View.VISIBLE)
    // relation is a bit set: Fellow plus BeFellow shows friends, Fellow alone shows following, and
    // without Fellow it shows not following whatever BeFellow holds.
    if ((currentContact.relation and ContactRelation.Fellow.value) != 0) {
      if ((currentContact.relation and ContactRelation.BeFellow.value) != 0) {
        binding.descText.setText(ContextCompat.getString(this.requireContext(), R.string.relation_friends))
      } else {
        binding.descText.setText(ContextCompat.getString(this.requireContext(), R.string.relation_following))
      }
    } else {
      binding.descText.setText(ContextCompat.getString(this.requireContext(), R.string.relation_not_following))
    }
  }

  private fun updateBackground(drawable: Drawable?) {
    val theme0 = AppSession.theme
    // Uses the tint color at 40%, 60% and full opacity, top to bottom, with square corners. A null
    // drawable only resets the gradient and never calls setCoverDrawable.
    val colors = intArrayOf(withAlpha(theme0.tintColor(), 0.4f), withAlpha(theme0.tintColor(), 0.6f), withAlpha(theme0.tintColor(), 1f))
    val cornerRadii = floatArrayOf(0f, 0f, 0f, 0f)
    val orientation = GradientDrawable.Orientation.TOP_BOTTOM
    val backgroundDrawable = ShapeUtils.createGradientRectangleDrawable(colors, orientation, cornerRadii)
    binding.appBar.setGradientDrawable(backgroundDrawable)
    if (drawable != null) {
      binding.appBar.setCoverDrawable(drawable)
    }
  }

  public companion object {
    public fun getUserArgumentOf(fragment: UserProfileFragment): BasisUserVo? {
      return fragment.getUserArgument()
    }

    /**
     * Fills the extra-info layout and sets the tag row from info.tags.
     */
    public fun bindExtraInfo(fragment: UserProfileFragment, info: UserExtraInfoVo) {
      fragment.binding.extraInfoLayout.bindInfo(info)
      fragment.binding.userTagLayout.setTags(info.tags)
    }

    /**
     * Lists the avatar, then the background URL. Index 0 opens the preview on the avatar when
     * there is one, otherwise on the background; with neither, nothing opens.
     */
    public fun showProfileImages(fragment: UserProfileFragment, view: View) {
      val userVo = fragment.getUserArgument() ?: return
      val userImages: ArrayList<String> = arrayListOf()
      if (userVo.avatar != null) {
        userImages.add(userVo.avatar!!)
      }
      if (userVo.bgUrl != null) {
        userImages.add(userVo.bgUrl!!)
      }
      if (userImages.isEmpty()) {
        return
      }
      MediaPreviewActivity.start(
          fragment.requireActivity(),
          view,
          0,
          MediaModel.fromUrls(userImages),
          false,
      )
    }

    public fun onBackgroundLoaded(fragment: UserProfileFragment, drawable: Drawable?) {
      fragment.updateBackground(drawable)
    }

    public fun onTabStyleChanged(tab: TabLayout.Tab, selected: Boolean) {
      setTabTextStyle(tab, selected)
    }

    @JvmStatic
    public fun toggleFollow(fragment: UserProfileFragment) {
      // A set Fellow bit means the user is followed, so the call unfollows; otherwise it follows.
      val currentContact = fragment.contact ?: return
      if ((currentContact.relation and ContactRelation.Fellow.value) != 0) {
        fragment.requestFollow(currentContact, false)
      } else {
        fragment.requestFollow(currentContact, true)
      }
    }

    public fun openChat( fragment: UserProfileFragment) {
      val currentContact = fragment.contact ?: return
      fragment.openChat(currentContact)
    }

    public fun onUserInfoUpdated(fragment: UserProfileFragment) {
      fragment.refreshUserInfo()
    }

    /**
     * Compares with IMCoreManager.uId, not the session user that isSelf uses. The own id opens the
     * profile editor; any other id, or a missing argument, shows the contact menu once a contact
     * is held.
     */
    public fun onActionClick(fragment: UserProfileFragment) {
      val userVo = fragment.getUserArgument()
      if (userVo == null || IMCoreManager.uId != userVo.id) {
        val currentContact = fragment.contact ?: return
        fragment.showContactMenu(currentContact)
      } else {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, UserInfoEditActivity::class.java))
      }
    }

    /**
     * Rewrites the userVo argument with the updated user, so later getUserArgument calls read it,
     * and marks needsReload; the redraw waits for onResume.
     */
    @JvmStatic public fun onUserChanged(fragment: UserProfileFragment, user: UserVo) {
      val userVo = fragment.getUserArgument()
      if (userVo != null && user.id == userVo.id) {
        val args = fragment.arguments
        if (args != null) {
          args.putParcelable("userVo", user.toBasisUser())
        }
        fragment.needsReload = true
      }
    }

    /**
     * Each tab inflates its own custom view and takes titles[position], so titles needs one entry
     * per page; position 0 starts styled as selected.
     */
    public fun configureTab(fragment: UserProfileFragment, titles: List<String>, tab: TabLayout.Tab, position: Int) {
      val tabView = LayoutInflater.from(fragment.activity).inflate(R.layout.user_profile_fragment_layout, null)
      tab.setCustomView(tabView)
      val tabText = tabView.findViewById<TextView>(R.id.tab_text)
      tabText.setText(titles[position])
      tabText.setTypeface(Typeface.DEFAULT_BOLD)
      setTabTextStyle(tab, position == 0)
    }

    /**
     * Selected tabs use text color 1 and others color 4, both at 14sp; tabs without a custom view
     * or a tab_text view are left unchanged.
     */
    private fun setTabTextStyle(tab: TabLayout.Tab, selected: Boolean) {
      val textColor = if (selected) {
          AppSession.theme.textColor(1)
        } else {
          AppSession.theme.textColor(4)
        }
      val customView = tab.customView
      val textView =
          if (customView != null) {
            customView.findViewById<TextView>(R.id.tab_text)
          } else {
            null
          }
      if (textView != null) {
        textView.setTextSize(14f)
        textView.setTextColor(textColor)
      }
    }

    /**
     * range is the app bar height less the toolbar offset and 48dp: height 900, offset 216 and
     * 48dp = 144 give 540. A vertical offset of -405 gives 0.75 and keeps the nickname hidden,
     * while -432 gives 0.8 and shows it; the fraction is not clamped to 1.
     */
    public fun updateHeaderAlpha(fragment: UserProfileFragment, toolbarOffset: Int, verticalOffset: Int) {
      val range = fragment.binding.appBar.height - toolbarOffset - AppUtils.dp2px(48f)
      val fraction = Math.abs(verticalOffset).toFloat() / range.toFloat()
      fragment.binding.tagContainer.setBackgroundColor(withAlpha(AppSession.theme.tintColor(), fraction))
      if (fraction > 0.75f) {
        fragment.binding.idText.setVisibility(View.VISIBLE)
      } else {
        fragment.binding.idText.setVisibility(View.GONE)
      }
    }
  }
}
