/*
 * Package-private final class declaring no fields or methods.
 */
package com.sellevik.merchant.adapter;

final class PlaceholderHolder {

}
