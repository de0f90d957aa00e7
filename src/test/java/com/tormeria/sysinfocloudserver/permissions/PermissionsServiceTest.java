/*
 * Calls the role, role-menu, menu and user-role services directly and checks their results against
 * the tables through jdbc. For each test, menus builds a fresh tree of four menus under an
 * app_code equal to the test's tag, and makes sure a default member role exists. role and user add
 * roles and user-role links named with the tag, and clean removes everything that carries it.
 * Role-menu links are read through boundAuths, which looks only at this test's four menus, so
 * other menus never enter the comparisons.
 */
package com.tormeria.sysinfocloudserver.permissions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.sysinfocloudcommon.vo.auth.AuthEntityVo;
import com.tormeria.sysinfocloudcommon.vo.auth.AuthInfoVO;
import com.tormeria.sysinfocloudcommon.vo.role.DeleteRoleParamVO;
import com.tormeria.sysinfocloudcommon.vo.role.FetchListParamVO;
import com.tormeria.sysinfocloudcommon.vo.role.RoleInfoVO;
import com.tormeria.sysinfocloudcommon.vo.role.SaveRoleAuthParamVO;
import com.tormeria.sysinfocloudcommon.vo.role.SaveRoleParamVO;
import com.tormeria.sysinfocloudcommon.vo.role.UpdateRoleParamVO;
import com.tormeria.sysinfocloudserver.exception.BusinessException;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.SuperAdminUserEntity;
import com.tormeria.sysinfocloudserver.service.permissions.AuthService;
import com.tormeria.sysinfocloudserver.service.permissions.RoleAuthService;
import com.tormeria.sysinfocloudserver.service.permissions.RoleService;
import com.tormeria.sysinfocloudserver.service.permissions.UserRoleService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The permission services have no controller: their jobs are called on the beans of the context.
 */
@SpringBootTest
class PermissionsServiceTest {

    @Autowired
    private RoleService roleService;
    @Autowired
    private RoleAuthService roleAuthService;
    @Autowired
    private AuthService authService;
    @Autowired
    private UserRoleService userRoleService;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Unique per instance; every auth app_code, role name, user id and admin login made here
     * starts with it, which is what clean matches on.
     */
    private final String tag = "pt" + System.nanoTime();
    private final List<String> users = new ArrayList<>();
    private long member;
    private boolean memberAdded;
    private long l1, l2, l3, u1;

    @BeforeEach
    void menus() {
        // Inserts a default member role only when no role with is_default 2 exists; memberAdded
        // records whether this test made it, so clean deletes it only then.
        memberAdded = 1 == jdbc.update("INSERT INTO role (view_id, role_name, is_default) SELECT 'default-member', '默认成员', 2 FROM DUAL "
                + "WHERE NOT EXISTS (SELECT 1 FROM role WHERE is_default = 2)");
        // MIN(id) picks one role if several default roles exist.
        member = jdbc.queryForObject("SELECT MIN(id) FROM role WHERE is_default = 2", Long.class);
        // Builds l1 → l2 → l3 at location 1, and u1 as a second root at location 2. They are
        // created in this order, so ids rise l1 < l2 < l3 < u1, which the ORDER BY auth_id
        // comparisons rely on.
        l1 = menu(0, 1, 1);
        l2 = menu(l1, 2, 1);
        l3 = menu(l2, 3, 1);
        u1 = menu(0, 1, 2);
    }

    @AfterEach
    void clean() {
        // Role-menu links go first, since they point at both the auth and role rows deleted after
        // them.
        jdbc.update("DELETE FROM role_auth WHERE auth_id IN (SELECT id FROM auth WHERE app_code = ?) "
                + "OR role_id IN (SELECT id FROM role WHERE role_name LIKE ?)", tag, tag + "%");
        jdbc.update("DELETE FROM auth WHERE app_code = ?", tag);
        jdbc.update("DELETE FROM role WHERE role_name LIKE ?", tag + "%");
        users.forEach(u -> jdbc.update("DELETE FROM user_role WHERE user_id = ?", u));
        jdbc.update("DELETE FROM super_admin_user WHERE login_name LIKE ?", tag + "%");
        if (memberAdded) {
            jdbc.update("DELETE FROM role WHERE id = ?", member);
        }
    }

    private long menu(long parent, int level, int location) {
        jdbc.update("INSERT INTO auth (parent_id, auth_name, auth_level, auth_location, app_code) VALUES (?, ?, ?, ?, ?)",
                parent, tag + level + location, level, location, tag);
        // MAX(id) under this test's app_code is the row just inserted, because ids rise and no
        // other test uses the tag.
        return jdbc.queryForObject("SELECT MAX(id) FROM auth WHERE app_code = ?", Long.class, tag);
    }

    private long role(String name) {
        SaveRoleParamVO param = new SaveRoleParamVO();
        param.setRoleName(tag + name);
        assertTrue(roleService.saveRole(param).isSuccess());
        return jdbc.queryForObject("SELECT id FROM role WHERE role_name = ?", Long.class, tag + name);
    }

    private String user(long... roles) {
        // User ids exist only as strings in user_role, for example tag + "u0" then tag + "u1";
        // they are kept in users so clean can remove their links.
        String user = tag + "u" + users.size();
        users.add(user);
        for (long r : roles) {
            jdbc.update("INSERT INTO user_role (user_id, role_id) VALUES (?, ?)", user, r);
        }
        return user;
    }

    private List<Long> rolesOf(String user) {
        return jdbc.queryForList("SELECT role_id FROM user_role WHERE user_id = ? ORDER BY role_id", Long.class, user);
    }

    private List<Long> boundAuths(long role, int binding) {
        return jdbc.queryForList("SELECT auth_id FROM role_auth WHERE role_id = ? AND binding = ? AND auth_id IN (?, ?, ?, ?) "
                + "ORDER BY auth_id", Long.class, role, binding, l1, l2, l3, u1);
    }

    private UpdateRoleParamVO update(long role, String name, List<Long> auths) {
        UpdateRoleParamVO param = new UpdateRoleParamVO();
        param.setRoleId(String.valueOf(role));
        param.setRoleName(tag + name);
        // A null auths list stays null rather than becoming an empty list.
        param.setAuthIds(auths == null ? null : auths.stream().map(String::valueOf).collect(Collectors.toList()));
        return param;
    }

    /**
     * auths are bound and noAuths unbound in the same call; either list may be empty.
     */
    private void bind(long role, List<Long> auths, List<Long> noAuths) {
        SaveRoleAuthParamVO param = new SaveRoleAuthParamVO();
        param.setRoleId(String.valueOf(role));
        param.setAuthIds(auths.stream().map(String::valueOf).collect(Collectors.toList()));
        param.setNoAuthIds(noAuths.stream().map(String::valueOf).collect(Collectors.toList()));
        assertTrue(roleAuthService.saveRoleAuth(param).isSuccess());
    }

    @Test
    void saveRoleRefusesTakenNameAndLinksEveryMenuUnbound() {
        long id = role("a");
        SaveRoleParamVO again = new SaveRoleParamVO();
        again.setRoleName(tag + "a");
        assertEquals("该角色名称已经存在", roleService.saveRole(again).getMsg());
        // saveRole links the new role to every auth row in the table with binding 0, so its link
        // count equals the size of the whole auth table.
        assertEquals(List.of(l1, l2, l3, u1), boundAuths(id, 0));
        assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM auth", Long.class),
                jdbc.queryForObject("SELECT COUNT(*) FROM role_auth WHERE role_id = ?", Long.class, id));
    }

    @Test
    void updateRoleRenamesAndSetsMenusRefusingUnknownMenuOrTakenName() {
        long id = role("b");
        role("c");
        // An update with a menu list replaces the full set that saveRole made with just l1 and l2.
        assertTrue(roleService.updateRole(update(id, "b2", List.of(l1, l2))).isSuccess());
        assertEquals(tag + "b2", jdbc.queryForObject("SELECT role_name FROM role WHERE id = ?", String.class, id));
        assertEquals(List.of(l1, l2), jdbc.queryForList("SELECT auth_id FROM role_auth WHERE role_id = ? ORDER BY auth_id", Long.class, id));

        // An unknown menu id throws with code 900201 instead of returning a failure result.
        BusinessException e = assertThrows(BusinessException.class, () -> roleService.updateRole(update(id, "b3", List.of(l1, -1L))));
        assertEquals("900201", e.getErrorCode());
        // A taken name is refused whether or not menus come with it, and the menus stay l1 and l2.
        assertEquals("该角色名称已经存在", roleService.updateRole(update(id, "c", null)).getMsg());
        assertEquals("该角色名称已经存在", roleService.updateRole(update(id, "c", List.of(l3))).getMsg());
        assertEquals(List.of(l1, l2), jdbc.queryForList("SELECT auth_id FROM role_auth WHERE role_id = ? ORDER BY auth_id", Long.class, id));
        // An unknown role id gives code 900200.
        assertEquals("900200", roleService.updateRole(update(-1, "x", null)).getCode());
    }

    @Test
    void deleteRoleGivesItsUsersTheDefaultMemberRole() {
        long id = role("d");
        long other = role("e");
        String alone = user(id);
        String both = user(id, other);
        DeleteRoleParamVO param = new DeleteRoleParamVO();
        param.setRoleId(String.valueOf(id));
        assertTrue(roleService.deleteRole(param).isSuccess());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM role WHERE id = ?", Integer.class, id));
        // A user left with no role gets the default member role, while a user with another role
        // only loses the deleted one.
        assertEquals(List.of(member), rolesOf(alone));
        assertEquals(List.of(other), rolesOf(both));
        // Deleting again gives 900200, since the role is gone.
        assertEquals("900200", roleService.deleteRole(param).getCode());
        param.setRoleId(String.valueOf(member));
        // The default member role itself can't be deleted, and its users keep it.
        assertEquals("默认角色不能删除", roleService.deleteRole(param).getMsg());
        assertEquals(List.of(member), rolesOf(alone));
    }

    @Test
    void fetchListAnswersTheAskedPage() {
        long f1 = role("f1");
        role("f2");
        role("g");
        PageRequest<FetchListParamVO> request = new PageRequest<>();
        request.setPageNum(2);
        request.setPageSize(1);
        request.setParam(new FetchListParamVO());
        // Matches f1 and f2 but not g; with page size 1, page 2 holds f1, so f2 is listed first.
        request.getParam().setRoleName(tag + "f");
        PageResult<RoleInfoVO> page = roleService.fetchList(request).getData();
        assertEquals(2, page.getTotal());
        assertEquals(2, page.getTotalPages());
        assertEquals(2, page.getPageNum());
        assertEquals(List.of(f1), page.getContent().stream().map(RoleInfoVO::getId).collect(Collectors.toList()));
    }

    @Test
    void allRolesUserRolesAndRolesByName() {
        long f = role("h1");
        long g = role("h2");
        // containsAll is used because the table may hold roles from other data.
        assertTrue(roleService.findAll().getData().stream().map(RoleInfoVO::getId).collect(Collectors.toList()).containsAll(List.of(f, g, member)));
        assertEquals(List.of(tag + "h1", tag + "h2"),
                roleService.findLikeRoleName(tag + "h").getData().stream().map(RoleInfoVO::getRoleName).collect(Collectors.toList()));
        assertEquals(List.of(g), roleService.findByUserId(user(g)).getData().stream().map(RoleInfoVO::getId).collect(Collectors.toList()));
        // A user id with no links gives an empty list, not an error.
        assertTrue(roleService.findByUserId(tag + "none").getData().isEmpty());
    }

    @Test
    void saveRoleAuthBindsAndUnbinds() {
        long id = role("i");
        bind(id, List.of(l1, l2), List.of());
        assertEquals(List.of(l1, l2), boundAuths(id, 1));
        // Unbinding l1 leaves only l2 bound.
        bind(id, List.of(), List.of(l1));
        assertEquals(List.of(l2), boundAuths(id, 1));
    }

    @Test
    void menuTreesOfAppRoleAndUser() {
        // The roots of this app's tree are l1 and u1, with l2 as l1's first child.
        List<AuthInfoVO> app = (List<AuthInfoVO>) authService.findOperationModule(tag).getData();
        assertEquals(List.of(l1, u1), app.stream().map(AuthInfoVO::getId).collect(Collectors.toList()));
        assertEquals(l2, app.get(0).getAuthInfoVOList().get(0).getId());

        long id = role("j");
        bind(id, List.of(l1, l2, l3), List.of());
        // Location-1 menus come under left and location-2 menus under up, each entry carrying its
        // binding: l3, three levels down, is bound, and u1 is not.
        Map<String, Object> byRole = authService.selectByRoleId(id).getData();
        AuthEntityVo left = ((List<AuthEntityVo>) byRole.get("left")).stream().filter(a -> a.getId() == l1).findFirst().get();
        AuthEntityVo third = left.getAuthEntityVoList().get(0).getAuthEntityVoList().get(0);
        assertEquals(l3, third.getId());
        assertEquals(1, third.getBinding());
        assertTrue(((List<AuthEntityVo>) byRole.get("up")).stream().anyMatch(a -> a.getId() == u1 && a.getBinding() == 0));

        // For a user, only menus bound to their roles come back: the left tree down to l3, and up
        // is null since u1 is unbound.
        Map<String, Object> byUser = authService.selectByUserId(user(id)).getData();
        AuthInfoVO top = ((List<AuthInfoVO>) byUser.get("left")).get(0);
        assertEquals(l1, top.getId());
        assertEquals(l3, top.getAuthInfoVOList().get(0).getAuthInfoVOList().get(0).getId());
        assertNull(byUser.get("up"));
        assertEquals("该用户暂未绑定角色!!!", authService.selectByUserId(tag + "none").getMsg());
    }

    @Test
    void giveTakeAndSetUserRolesAndListUsersOfRole() {
        long id = role("k");
        List<String> admins = new ArrayList<>();
        // Two admin rows are made; their ids also go into users so clean removes their user_role
        // links.
        for (int i = 0; i < 2; i++) {
            jdbc.update("INSERT INTO super_admin_user (view_id, login_name, password) VALUES (?, ?, 'x')", tag + i, tag + i);
            admins.add(jdbc.queryForObject("SELECT id FROM super_admin_user WHERE login_name = ?", String.class, tag + i));
        }
        users.addAll(admins);
        assertTrue(userRoleService.saveByUserIds(admins, String.valueOf(id)).isSuccess());
        // The arguments 2 and 1 ask for page 2 of size 1, which holds the second admin.
        List<SuperAdminUserEntity> page = (List<SuperAdminUserEntity>) userRoleService.findByRoleId(id, 2, 1).getData();
        assertEquals(admins.get(1), String.valueOf(page.get(0).getId()));
        assertEquals(1, page.size());

        // updateByUserIds with only the first admin leaves that admin with just the default member
        // role.
        assertTrue(userRoleService.updateByUserIds(List.of(admins.get(0)), String.valueOf(id)).isSuccess());
        assertEquals(List.of(member), rolesOf(admins.get(0)));
        // save adds role k next to member; member is listed first because it was made before k and
        // rows are ordered by role_id.
        assertTrue(userRoleService.save(new ArrayList<>(List.of(String.valueOf(id))), admins.get(0)).isSuccess());
        assertEquals(List.of(member, id), rolesOf(admins.get(0)));
        // save with null takes away every role but member.
        assertTrue(userRoleService.save(null, admins.get(0)).isSuccess());
        assertEquals(List.of(member), rolesOf(admins.get(0)));
        // A new role has no users, so its page is empty.
        assertFalse(((List<?>) userRoleService.findByRoleId(role("l"), 1, 10).getData()).iterator().hasNext());
    }
}
