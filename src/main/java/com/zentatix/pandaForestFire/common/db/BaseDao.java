/*
 * Generic data-access base that maps one entity class to a table in an xUtils database and wraps
 * the common find, save, update, delete and raw-query calls. The constructor resolves the entity
 * class from the subclass's generic type argument and opens the shared database from
 * DBConfigManage. Subclasses may reassign dbManager afterwards to target another database. Every
 * wrapper catches DbException, prints it and reports failure as null, false or nothing, so callers
 * never see the exception.
 */
package com.zentatix.pandaForestFire.common.db;

import android.database.Cursor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public abstract  class BaseDao<T> {
    protected DbManager dbManager;
    /**
     * Resolved from the type argument. For example, SigninOfflineDao extends
     * BusinessBaseDao<SigninOfflineEntity>, so getGenericSuperclass gives
     * BusinessBaseDao<SigninOfflineEntity> and the first argument is SigninOfflineEntity.class.
     * The class-based methods below need it to be set.
     */
    protected   Class<T> entityClass = null;
    public BaseDao() {
        super();
        Type superClass = getClass().getGenericSuperclass();
        if(superClass instanceof ParameterizedType){
            entityClass = (Class)((ParameterizedType)superClass).getActualTypeArguments()[0];
        }
        // Always opens the shared database first; a subclass that uses another database reassigns
        // dbManager after super() returns.
        dbManager = x.getDb(DBConfigManage.getIns().getDaoConfig());
    }

    /**
     * 查询指定的id数据
     * @param id id表示对应SqliteTable中的主键字段
     * @return
     */
    public T findById(Object id){
        T result = null;
        try {
            result = dbManager.findById(entityClass,id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null when the lookup failed.
        return result;
    }

    /**
     * 查询第一条数据
     * @return
     */
    public T findFirst(){
        T result = null;
        try {
            result = dbManager.findFirst(entityClass);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询所有数据
     * @return
     */
    public List<T> findAll(){
        List<T> result = null;
        try {
            result = dbManager.findAll(entityClass);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null if the query threw, so callers must check for null before iterating.
        return result;
    }

    /**
     * 删除指定的实体
     * @param entity
     */
    public void Delete(Object entity) {
        try {
            dbManager.delete(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有当前表的数据
     */
    public void DeleteAll() {
        try {
            dbManager.delete(entityClass);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据id删除对应表的数据
     * @param id id表示对应SqliteTable中的主键字段
     */
    public void DeleteById(Object id) {
        try {
            dbManager.deleteById(entityClass,id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除对应表
     */
    public void DropTable() {
        try {
            dbManager.dropTable(entityClass);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存对应的实体
     * @param entity
     */
    public boolean save(Object entity){
        try {
            dbManager.save(entity);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return  false;

    }

    /**
     * 保存或者更新实体
     * @param entity
     */
    public void saveOrUpdate(Object entity){
        // A null entity is ignored without touching the database.
        if(entity == null){
            return;
        }
        try {
            dbManager.saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量保存实体(逐条保存)
     * @param entitys
     * @return
     */
    public boolean saveAll(List<T> entitys){
        try {
            // Saves one row at a time with no surrounding transaction here. A failure stops the
            // loop and returns false, and the rows saved before it stay saved. A null list throws
            // NullPointerException, which is not caught.
            for(T entity:entitys){
                dbManager.save(entity);
            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 修改指定实体
     * @param entity
     */
    public void update(Object entity,String... fields){
        try {
            dbManager.update(entity,fields);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * 修改指定实体
     * @param entity
     */
    public void updateAll(List<T>entity,String... fields){
        try {
            dbManager.update(entity,fields);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * 根据SQL语句进行实体的查询
     * @param sql SQL语句
     * @return
     */
    public Cursor execQuery(String sql){
        try {
           // The caller owns the returned Cursor and must close it; null means the query failed.
           return  dbManager.execQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
