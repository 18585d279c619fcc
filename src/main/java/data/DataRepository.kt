package data

/**
 * A repository a view model loads its data through.
 */
interface DataRepository
