package com.zenravan.im.android.core.module.internal

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.module.ContactModule
import io.reactivex.Flowable

/**
 * Contacts from the local database; a contact not stored yet is an empty relation.
 */
open class DefaultContactModule : ContactModule {

    /** Apps that keep contacts on their server sync them here. */
    override fun syncContacts() {
    }

    override fun updateContact(contact: Contact): Flowable<Void> {
        return Flowable.defer {
            IMCoreManager.getImDataBase().contactDao().insertOrReplace(listOf(contact))
            Flowable.empty<Void>()
        }
    }

    override fun queryContactByUserId(userId: Long): Flowable<Contact> {
        return Flowable.fromCallable {
            val stored = IMCoreManager.getImDataBase().contactDao().findByUserId(userId)
            ContactUserIdMapper(userId, this).invoke(stored) as Contact
        }
    }

    override fun queryContactsByRelation(relation: Int): Flowable<List<Contact>> {
        return Flowable.fromCallable { IMCoreManager.getImDataBase().contactDao().findByRelation(relation) }
    }

    override fun queryContactsByUserIds(userIds: List<Long>): Flowable<List<Contact>> {
        return Flowable.fromCallable { IMCoreManager.getImDataBase().contactDao().findByUserIds(userIds) }
    }

    override fun queryAllContact(): Flowable<List<Contact>> {
        return Flowable.fromCallable { IMCoreManager.getImDataBase().contactDao().findAll() }
    }

    override fun onSignalReceived(typ: Int, body: String) {
    }

    override fun reset() {
    }

    companion object {
        /**
         * The stored contact, or a new one with no relation when the user is not a contact.
         */
        @JvmStatic
        fun mapContactByUserId(userId: Long, module: DefaultContactModule, contact: Contact?): Contact {
            if (contact != null) return contact
            val now = IMCoreManager.getSeverTime()
            return Contact(userId, null, null, 0, null, now, now)
        }
    }
}
