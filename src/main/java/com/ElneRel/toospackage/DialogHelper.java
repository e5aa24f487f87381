/*
 * An empty class; it declares no fields, methods or constructors.
 */
package com.ElneRel.toospackage;

public class DialogHelper {
}
