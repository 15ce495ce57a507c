/*
 * Gson serializer for purchase orders that turns each order into a JSON tree using a separate
 * plain Gson instance.
 */
package com.obrolix.activities;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.obrolix.Objects.PurchaseOrder;

import java.lang.reflect.Type;

class PurchaseOrderSerializer implements JsonSerializer {
    final ReceiptUploadTask task;
    PurchaseOrderSerializer(ReceiptUploadTask task) {
        this.task = task;
    }

    public JsonElement serializeOrder(PurchaseOrder src, Type typeOfSrc, JsonSerializationContext context){
        // A new Gson has no adapter registered for PurchaseOrder, so it serializes the fields by
        // reflection instead of calling this serializer again.
        Gson gson = new Gson();
        return gson.toJsonTree(src);
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return serializeOrder((PurchaseOrder)src, typeOfSrc, context);
    }
}
