/*
 * Empty class with no fields or methods.
 */
package com.elvitro.identify.bean;

public class Bean  {
}
