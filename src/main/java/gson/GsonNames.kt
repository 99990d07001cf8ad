package gson

// Gson's public classes under the names the code imports.
typealias FieldNamingPolicy = com.google.gson.FieldNamingPolicy
typealias FieldNamingStrategy = com.google.gson.FieldNamingStrategy
typealias JsonElement = com.google.gson.JsonElement
typealias JsonNull = com.google.gson.JsonNull
typealias JsonParseException = com.google.gson.JsonParseException
