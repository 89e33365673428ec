/*
 * Resolves users by id from the local user table. Ids with no stored row go to the server lookup,
 * and what it returns is written back so later lookups stay local. Both query paths wrap their
 * work in Flowable.defer, so the database read happens at subscription time rather than when the
 * Flowable is built. The server lookup is left to subclasses; the default queryServerUser always
 * fails.
 */
package com.zenravan.im.android.core.module.internal

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.core.module.UserModule
import io.reactivex.Flowable

/**
 * Users from the local database, fetched from the server (queryServerUser / queryServerUsers,
 * which apps provide) when missing, and then stored.
 */
open class DefaultUserModule : UserModule {

    override fun queryUser(userId: Long): Flowable<User> {
        return Flowable.defer {
            val local = IMCoreManager.getImDataBase().userDao().findById(userId)
            if (local != null) {
                Flowable.just(local)
            } else {
                queryServerUser(userId).map { user ->
                    IMCoreManager.getImDataBase().userDao().insertOrReplace(listOf(user))
                    user
                }
            }
        }
    }

    override fun queryUsers(userSet: Set<Long>): Flowable<Map<Long, User>> {
        return Flowable.defer {
            val local = IMCoreManager.getImDataBase().userDao().findByIds(userSet)
            val result = HashMap<Long, User>()
            local.forEach { result[it.id] = it }
            // Only ids with no local row go to the server. Asking for {1, 2, 3} with 1 and 3
            // stored sends just {2}.
            val missing = userSet.filter { !result.containsKey(it) }.toSet()
            if (missing.isEmpty()) {
                Flowable.just(result as Map<Long, User>)
            } else {
                // If the server lookup errors, the whole result errors, including the users
                // already found locally.
                queryServerUsers(missing).map { mapUsers(result, this, it) }
            }
        }
    }

    /**
     * The users of the ids; the default asks queryServerUser for each.
     */
    open fun queryServerUsers(userIds: Set<Long>): Flowable<Map<Long, User>> {
        // concatMap asks for one user at a time in set order, and a single failure fails the whole
        // map. Keys come from the returned users' ids, so an id whose lookup emits nothing is
        // simply absent.
        return Flowable.fromIterable(userIds)
            .concatMap { queryServerUser(it) }
            .toList()
            .map { list -> list.associateBy { it.id } }
            .toFlowable()
    }

    override fun queryServerUser(userId: Long): Flowable<User> {
        return Flowable.error(UnsupportedOperationException("no user server"))
    }

    override fun onUserInfoUpdate(user: User) {
        IMCoreManager.getImDataBase().userDao().insertOrReplace(listOf(user))
    }

    override fun onSignalReceived(typ: Int, body: String) {
    }

    override fun reset() {
    }

    companion object {
        /**
         * Stores the users fetched from the server and adds them to the ones found locally.
         */
        @JvmStatic
        fun mapUsers(local: Map<Long, User>, module: DefaultUserModule, fetched: Map<Long, User>): Map<Long, User> {
            if (fetched.isNotEmpty()) {
                IMCoreManager.getImDataBase().userDao().insertOrReplace(fetched.values.toList())
            }
            // Fetched entries are put last, so they win over local ones with the same id.
            val result = HashMap(local)
            result.putAll(fetched)
            return result
        }
    }
}
