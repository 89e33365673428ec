/*
 * Shows a bottom sheet with the string passed under the "textContent" argument as its title.
 * Opening it vibrates briefly, colours the root with the theme background and styles the title.
 */
package app.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldevio.sirius.ui.utils.TextStyles
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import app.AppSession
import com.veldevio.sirius.R
import app.ui.binding.RelativeTitleBinding

class TextContentSheet : BottomSheetDialogFragment() {

    /**
     * lateinit, so reading it before onViewCreated throws.
     */
    private lateinit var binding: RelativeTitleBinding
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is created from this view later, in onViewCreated.
        return inflater.inflate(R.layout.relative_title, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.instance().vibrate(50)
        binding = RelativeTitleBinding.bind(view)
        // Takes the theme background colour at index 2, with the radii 12, 12, 0, 0.
        binding.rootLayout.setShape(
            AppSession.theme.backgroundColor(2),
            floatArrayOf(12f, 12f, 0f, 0f),
            false
        )
        TextStyles.applyStyle(
            1, binding.titleText
        )
        // Without arguments or a "textContent" entry, the text is null and the title shows empty.
        binding.titleText.text = arguments?.getString("textContent")
    }


}
