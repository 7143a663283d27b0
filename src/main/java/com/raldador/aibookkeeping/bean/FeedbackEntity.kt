package com.raldador.aibookkeeping.bean

/**
 * Reply of the feedback endpoint; no field of it is read.
 */
class FeedbackEntity
