/*
 * Gson serializer for PurchaseOrder that ignores the given type and context and returns the
 * default reflective JSON tree from a fresh Gson.
 */
package com.obrolix.settings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.obrolix.Objects.PurchaseOrder;

import java.lang.reflect.Type;

class OptionsPurchaseOrderSerializer implements JsonSerializer {
	final OptionsActivity optionsActivity;
	OptionsPurchaseOrderSerializer(OptionsActivity parent) {
		optionsActivity = parent;
	}
	
	public JsonElement toJson(PurchaseOrder inOrder,Type inType,JsonSerializationContext inContext) {
		Gson libBuilder=new Gson();
		return libBuilder.toJsonTree(inOrder);
	}
	
	@Override
	public JsonElement serialize(Object inOrder,Type inType,JsonSerializationContext inContext) {
		// The cast throws ClassCastException if this is given anything other than a PurchaseOrder.
		return toJson((PurchaseOrder) inOrder, inType, inContext);
	}
}
