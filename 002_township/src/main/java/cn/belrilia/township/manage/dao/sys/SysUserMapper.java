/*
 * MyBatis mapper for sys_user: it looks users up by id, username or bound account id, binds an
 * account id to a user, and counts the users holding an account id. Each @Param gives the
 * placeholder name its SQL uses.
 */
package cn.belrilia.township.manage.dao.sys;

import cn.belrilia.township.manage.bootstrap.security.model.vo.LoginOrganizationUser;

import org.apache.ibatis.annotations.Param;

/**
 * Back-office users (sys_user).
 */
public interface SysUserMapper {

    LoginOrganizationUser getUserById(@Param("id") Long id);

    LoginOrganizationUser getUserByUsername(@Param("username") String username);

    LoginOrganizationUser getUserByAccountId(@Param("accountId") Long accountId);

    int updateAccountId(@Param("userId") Long userId, @Param("accountId") Long accountId);

    int countByAccountId(@Param("accountId") Long accountId);
}
