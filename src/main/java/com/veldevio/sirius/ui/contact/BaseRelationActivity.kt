package com.veldevio.sirius.ui.contact

import com.veldevio.sirius.ui.base.BaseActivity

/**
 * Base of the screens that face one other user or conversation (the chat screens through
 * BaseMessageActivity, and the user preview). Its subclasses use only what BaseActivity offers.
 */
abstract class BaseRelationActivity : BaseActivity()
