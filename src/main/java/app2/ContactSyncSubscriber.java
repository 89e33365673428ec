/*
 * Handles one page of a contact sync. Each ContactVo is converted to a Contact, and the page is
 * written to the IM core database with insertOrReplace. When the page is full and its boundary
 * item passes ContactSync.shouldLoadMore, it asks ContactSync to load the next page with the same
 * time window, so pages are fetched one after another. Any exception is printed, and paging stops
 * there.
 */
package app2;

import com.veldevio.sirius.repository.api.contact.vo.ContactVo;
import com.zenravan.im.android.core.IMCoreManager;
import com.zenravan.im.android.core.api.vo.ListVo;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.Contact;

import util.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContactSyncSubscriber extends BaseSubscriber<ListVo<ContactVo>> {
    final ContactSync owner;
    final int offset;
    final long startTime;
    final long endTime;

    ContactSyncSubscriber(ContactSync owner, int offset, long startTime, long endTime) {
        this.owner = owner;
        this.offset = offset;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onNext(ListVo<ContactVo> v) {
        ListVo<ContactVo> vo = v;
        // A null page ends this sync run without writing anything.
        if (vo == null) return;
        ContactSync sync = this.owner;
        int offset = this.offset;
        long startTime = this.startTime;
        long endTime = this.endTime;

        try {
            ArrayList<Contact> dstDestination = new ArrayList<>(ListUtils.sizeOrDefault(vo.getData()));
            Iterable<ContactVo> data = vo.getData();
            Iterator<?> itr = data.iterator();

            Contact contact;
            ContactVo src;
            while(itr.hasNext()) {
                src = (ContactVo)itr.next();
                contact = src.toContact();
                dstDestination.add(contact);
            }
            // The page is stored before the paging decision, so even the final, short page is
            // saved.
            IMCoreManager.INSTANCE.getDb().contactDao().insertOrReplace(dstDestination);
            // Only a full page of 100 whose boundary item qualifies triggers loading the next page
            if (vo.getData().isEmpty() ||
                !ContactSync.shouldLoadMore(sync, ((ContactVo)ListUtils.boundaryElement(vo.getData())).getMTime()) ||
                vo.getData().size() < 100) {
                return;
            }

            // For example, a full page of 100 fetched at offset 200 requests the next page at
            // offset 300, with the same startTime and endTime.
            ContactSync.loadPage(sync, offset + vo.getData().size(), startTime, endTime);
        } catch (Exception e) {
            // Failures in conversion, the database write or paging are printed only, so the sync
            // silently stops at this page.
            e.printStackTrace();
        }

    }
}
