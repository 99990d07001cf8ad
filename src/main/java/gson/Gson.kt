package gson

import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import gson.internal.Excluder

/**
 * A Gson built from the settings the code passes in Gson's own constructor order: the excluder, the
 * field naming strategy, the instance creators, serializeNulls, complexMapKeySerialization, the
 * long serialization policy (its ordinal: 0 DEFAULT, 1 STRING) and the type adapter factories.
 */
class Gson(
    excluder: Excluder,
    fieldNamingStrategy: FieldNamingStrategy,
    instanceCreators: Map<*, *>,
    serializeNulls: Boolean,
    complexMapKeySerialization: Boolean,
    longSerializationPolicy: Int,
    factories: List<*>
) {
    private val gson: com.google.gson.Gson

    init {
        val builder = GsonBuilder().setFieldNamingStrategy(fieldNamingStrategy)
            .setLongSerializationPolicy(com.google.gson.LongSerializationPolicy.values()[longSerializationPolicy])
        if (excluder !== Excluder.DEFAULT) builder.excludeFieldsWithModifiers()
        for ((type, creator) in instanceCreators) builder.registerTypeAdapter(type as java.lang.reflect.Type, creator)
        if (serializeNulls) builder.serializeNulls()
        if (complexMapKeySerialization) builder.enableComplexMapKeySerialization()
        for (factory in factories) builder.registerTypeAdapterFactory(factory as TypeAdapterFactory)
        gson = builder.create()
    }

    fun toJson(element: JsonElement): String = gson.toJson(element)
}
