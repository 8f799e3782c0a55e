package app.store2

import app.member.Platform

/**
 * Provides access to store information.
 */
interface StoreInfo {
    /**
     * Returns the store's name
     */
    fun getStoreName(): String
    
    /**
     * Returns the store's opening hours
     */
    fun getStoreSchedule(): Platform
    
    /**
     * Returns the store's address
     */
    fun getAddress(): String
    
    /**
     * Returns the store's city
     */
    fun getCity(): String
    
    /**
     * Returns whether the store is currently open
     */
    fun isOpen(): Boolean
    
    /**
     * Returns the store's phone number
     */
    fun getPhone(): String
}
