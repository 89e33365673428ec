/*
 * Shows another fragment inside a bottom sheet dialog, choosing that fragment by its class name.
 * Launcher.show packs the tag, the class name, the height and the caller's extra data into one
 * arguments bundle and shows the sheet under that tag. onViewCreated reads the same keys back to
 * size the sheet, round its top corners and put the child fragment into contentFrame. The child
 * fragment receives the whole bundle, so the caller's extra data reaches it unchanged.
 */
package com.veldevio.sirius.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import app.AppSession
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.MainContainerBinding

// 底部弹出的容器，按参数中的类名创建子 Fragment 并放入内容区。
class SheetContainerFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and nullable, so the later steps reach the views through safe calls.
     */
    private var binding: MainContainerBinding? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.main_container, container, false)
        binding = MainContainerBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.instance().vibrate(50)
        // The dialog window's soft input mode changes only when the "adjustNothing" flag is true.
        // Launcher never sets this flag, so sheets opened through it keep the default mode.
        arguments?.takeIf { it.getBoolean("adjustNothing") }?.let {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                // Bundle.getInt returns 0 for a missing key, so the 550dp fallback applies only
                // when arguments itself is null. A bundle without "height" gives a peek height of
                // 0.
                setPeekHeight(arguments?.getInt("height") ?: AppUtils.dp2px(550f))
                // An offset of 0 lets the expanded sheet reach the top of its parent.
                setExpandedOffset(0)
            }
        }
        binding?.apply {
            coordinatorRoot.updateLayoutParams {
                height = arguments?.getInt("height") ?: AppUtils.dp2px(550f)
            }
            // The check passes when arguments is null or "radiusTop" is true. If a bundle lacks
            // the key, getBoolean returns false, so the corners stay square.
            if (arguments?.getBoolean("radiusTop") != false) {
                contentFrame.setShape(
                    AppSession.theme.backgroundColor(2),
                    floatArrayOf(12f, 12f, 0f, 0f),
                    false
                )
            }
            // The child fragment is added only when both "tag" and "clazz" are present; if either
            // is missing, contentFrame stays empty.
            binding?.contentFrame?.id?.let { id ->
                val tag = arguments?.getString("tag") ?: return@let
                val clazz = arguments?.getString("clazz") ?: return@let
                with(childFragmentManager) {
                    // An existing child with this tag, for example one restored by the fragment
                    // manager, is reused instead of creating a second instance.
                    var fragment = findFragmentByTag(tag)
                    if (fragment == null) {
                        val loader = requireContext().classLoader
                        // The default FragmentFactory builds the class by name through its
                        // no-argument constructor.
                        fragment = fragmentFactory.instantiate(loader, clazz)
                    }
                    // The child shares this sheet's bundle, so it also sees the height, tag and
                    // clazz keys.
                    fragment.arguments = arguments
                    beginTransaction().run {
                        replace(id, fragment, tag)
                        commit()
                    }
                }
            }
        }
    }

    object Launcher {

        fun show(
            activity: FragmentActivity,
            clazz: Class<*>,
            tag: String,
            height: Int,
            data: Bundle? = null
        ) = activity.run {
            // Showing a dialog on a destroyed activity would fail, so the call does nothing in
            // that case.
            if (isDestroyed)
                return@run
            SheetContainerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("radiusTop", true)
                    putInt("height", height)
                    putString("tag", tag)
                    putString("clazz", clazz.name)
                    if (data != null) {
                        // putAll runs after the fixed keys, so a caller key such as "height" in
                        // data overrides the value set above.
                        this.putAll(data)
                    }
                }
            }.apply {
                // The same tag names both this dialog and its child fragment.
                show(activity.supportFragmentManager, tag)
            }
        }
    }
}
