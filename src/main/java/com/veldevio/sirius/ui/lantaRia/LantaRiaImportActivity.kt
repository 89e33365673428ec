/*
 * Collects an optional text prompt and an optional image and sends them through
 * lantaRiaApi.parseLantaRia. Image picking goes through the BaseMediaUploadActivity flow, which
 * delivers the chosen URL to onMediaUrlSelected; that method stores it in imageUrl and shows it in
 * the icon. submitImport, which onImportClick simply calls, reads imageUrl and the input text at
 * tap time. It then shows a loading dialog and hands the response to LantaRiaImportSubscriber,
 * which is registered through addSubscriber.
 */
package com.veldevio.sirius.ui.lantaRia

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.AppSession
import app.settings.handlers.DispatchClickListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.lantaRia.vo.ParseLantaRiaReq
import com.veldevio.sirius.ui.base.BaseMediaUploadActivity
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.InfoInputBinding2
import app.ui.handlers.PageClickRouter
import app.lantaria.CollectionUtils

class LantaRiaImportActivity : BaseMediaUploadActivity() {
    /**
     * Null until an image is selected; each new selection replaces it.
     */
    private var imageUrl: String? = null
    override fun getUploadDirectory(): String {
        return "smart_entity_import"
    }

    override fun getMaxSelectCount(): Int? {
        return null
    }

    override fun onMediaUrlSelected(url: String) {
        this.imageUrl = url
        IMImageLoader.displayImageUrl(binding.icon, url)
        // Once a picked image is shown, the icon is resized to 200dp by 200dp.
        val params = binding.icon.getLayoutParams()
        params.width = AppUtils.dp2px(200f)
        params.height = AppUtils.dp2px(200f)
        binding.icon.setLayoutParams(params)
    }

    lateinit var binding: InfoInputBinding2

    override fun getToolbar(): Toolbar {
        return binding.header.toolbar
    }

    override fun getTitleText(): String {
        return getString(R.string.title_imported)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = InfoInputBinding2.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // An optional field with no practical length limit; each text change goes to
        // CollectionUtils.
        binding.infoInput.setup(
            hintText = getString(R.string.hint_import),
            helperText = getString(R.string.hint_import_little),
            isRequired = false,
            maxInputLength = Int.MAX_VALUE,
            textChangeCallback = CollectionUtils,
        )
        binding.infoInput.refresh()

        val theme = AppSession.theme
        binding.titleText.setTextColor(theme.textColor(1))
        binding.titleText.setText(getString(R.string.please_upload_sir))

        binding.subtitleText.setTextColor(0xFFFFFFFF.toInt());
        binding.subtitleText.setShape(
            theme.tintColor(),
            floatArrayOf(21f, 21f, 21f, 21f),
            false
        )

        binding.titleText.setTextColor(theme.textColor(1));
        binding.icon.setImageDrawable(theme.drawable(R.drawable.profile_input_icon))

        binding.subtitleText.setOnClickListener(
            PageClickRouter(this, 5)
        )
        binding.icon.setOnClickListener(
            DispatchClickListener(this, 4)
        )
    }

    companion object {
        /** The import button (the handlers' name for submitImport). */
        @JvmStatic
        fun onImportClick(activity: LantaRiaImportActivity) = submitImport(activity)

        @JvmStatic
        fun submitImport(activity: LantaRiaImportActivity) {
            var prompt: String? = activity.binding.infoInput.getInputText()
            // An empty prompt becomes null, so an empty string is never sent, while a prompt of
            // spaces is not empty and is sent as is. With no text and no image, for example "" and
            // a null imageUrl, the method returns before any dialog or request.
            if (prompt?.length == 0) {
                prompt = null
            }
            if ((prompt == null || prompt.isEmpty()) && (activity.imageUrl == null || activity.imageUrl?.length == 0)) {
                return
            }

            activity.showLoadingDialog()
            val req = ParseLantaRiaReq(
                prompt = prompt,
                avatar = activity.imageUrl,
            )
            val subscriber = LantaRiaImportSubscriber(activity)
            AppSession.lantaRiaApi.parseLantaRia(req)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }
    }
}
