package com.obrolix.magazinecentral;

/**
 * An empty final class with no fields, methods or constructors.
 */
public final class ReservedResources {
}
