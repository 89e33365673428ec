package app

/**
 * Bits of a contact's relation mask, as the contact records of the server carry them
 * (1 I follow, 2 follows me, 4 I blocked, 8 blocked me). Friend is the mutual follow.
 */
enum class ContactRelation(val value: Int) {
    Fellow(1),
    BeFellow(2),
    Black(4),
    BeBlack(8),
    Friend(3),
}
