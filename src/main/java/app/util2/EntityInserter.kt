/*
 * Writes entities through one shared compiled statement. Subclasses supply bind to fill the
 * statement's parameters for one entity. insert and insertAll acquire the statement, bind and
 * execute it for each entity, and always release it in finally.
 */
package app.util2

import database.Database
import database.SharedStatement
import errors.DataException
import queries.QueryRequest
import sqlite.CompiledStatement

abstract class EntityInserter : SharedStatement {

    constructor(database: Database, variant: Int) : super(database)

    constructor() : super()

    abstract fun bind(statement: CompiledStatement, entity: Any?)

    open fun insert(entity: Any?) {
        val statement = acquire()
        try {
            bind(statement, entity)
            statement.execute()
        } finally {
            release(statement)
        }
    }

    @Throws(DataException::class)
    abstract fun query(request: QueryRequest): List<Any?>

    /**
     * One statement is acquired for the whole list and rebound before each execute. An empty list
     * acquires and releases it without executing anything.
     */
    open fun insertAll(entities: List<Any?>) {
        val statement = acquire()
        try {
            for (entity in entities) {
                bind(statement, entity)
                statement.execute()
            }
        } finally {
            release(statement)
        }
    }
}
