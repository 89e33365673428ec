package app.contact

import com.veldevio.sirius.repository.api.contact.vo.ContactVo
import com.zenravan.im.android.core.api.vo.ListVo
import com.zenravan.im.android.core.base.BaseSubscriber

/** One page of the picker's contacts, handed back to the dialog (or its error). */
class ContactListSubscriber(
    private val dialog: ContactPickerDialog,
    private val isLoadMore: Boolean,
) : BaseSubscriber<ListVo<ContactVo>>() {
    override fun onNext(t: ListVo<ContactVo>?) {
        if (t != null) dialog.onLoadSuccess(t.data, isLoadMore)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        if (e != null) dialog.onLoadError(e, isLoadMore)
    }
}
