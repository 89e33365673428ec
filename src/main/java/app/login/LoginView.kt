package app.login

/**
 * A screen the login layouts hand their results to; the login screen is the one that implements it.
 */
interface LoginView
