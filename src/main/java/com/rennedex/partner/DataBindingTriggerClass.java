/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.rennedex.partner;

public class DataBindingTriggerClass
{

}
