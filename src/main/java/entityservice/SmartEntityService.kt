package entityservice

import api.smartentity.AIMediaApi

/**
 * The smart-entity (LantaRia) Retrofit service. Its endpoints (smart_entity/…) are declared on
 * [AIMediaApi], so this is the same interface under the name AppSession.lantaRiaService uses.
 */
typealias SmartEntityService = AIMediaApi
