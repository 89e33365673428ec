package app.sort

import com.zenravan.im.android.core.db.entity.SessionMember

/**
 * Orders session members as the member table's role query does: higher role first, then the
 * earlier joined (c_time) first. [type] is the lambda kind it was merged under; only kind 0 exists.
 */
class MemberComparator(private val type: Int) : Comparator<SessionMember> {
    override fun compare(a: SessionMember, b: SessionMember): Int {
        val byRole = b.role.compareTo(a.role)
        return if (byRole != 0) byRole else a.cTime.compareTo(b.cTime)
    }
}
