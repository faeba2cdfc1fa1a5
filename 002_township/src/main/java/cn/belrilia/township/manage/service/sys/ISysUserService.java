/*
 * Back-office user operations: lookups by id, username or bound account id, binding an account id
 * to a user, and testing whether any user already holds an account id.
 */
package cn.belrilia.township.manage.service.sys;

import cn.belrilia.township.manage.bootstrap.security.model.vo.LoginOrganizationUser;

/**
 * 后台用户服务
 */
public interface ISysUserService {

    LoginOrganizationUser getUserById(Long id);

    LoginOrganizationUser getUserByUsername(String username);

    /**
     * 按绑定的浙政钉账号id查询用户
     */
    LoginOrganizationUser getByAccountId(Long accountId);

    /**
     * 绑定浙政钉账号id
     */
    void bindAccountId(Long userId, Long accountId);

    boolean isExistsAccountId(Long accountId);
}
