package com.dalnonix.devices.service.bkcommdevicelib

import kotlin.reflect.KClass

/**
 * A Message was decoded as [expected] but its what is another message's code.
 */
class WrongMessageTypeException(val expected: KClass<*>) :
    IllegalArgumentException("Message is not a ${expected.simpleName}")
