/*
 * An empty interface with no members, so implementing it only marks a type.
 */
package ro.cyvivan.app.di

interface AppInjectable
