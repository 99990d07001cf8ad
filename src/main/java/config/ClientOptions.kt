package config

import app.logging.RequestLoggerKt

/** Options of an API client; requests and responses are logged only while [listener] is set. */
class ClientOptions(@JvmField var listener: RequestLoggerKt? = null)
