package app.services

/** What NotificationPermission.setCallback stores; a request is made only while one is set. */
interface NotificationCallback
