package com.veldevio.sirius.module.livecall

/**
 * What the "LiveSignalEvent" bus carries.
 */
interface ILiveSignal
