package com.raldador.aibookkeeping.bean

/**
 * Reply of the networkLocation endpoint; no field of it is read.
 */
class Location
